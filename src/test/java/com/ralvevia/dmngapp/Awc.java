package com.ralvevia.dmngapp;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.TextCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Makes `.awc` server-profile files as they are handed to users: a token signed with the given key. */
public final class Awc {
    private Awc() {
    }

    /** A profile entry as the import checks it. */
    public static Map<String, Object> profile(String name, String ipAddress, int atpPort, String deviceIdentifier) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("serverType", 0);
        p.put("ipAddress", ipAddress);
        p.put("channelProfileID", "1");
        p.put("atpPort", atpPort);
        p.put("username", "reporter");
        p.put("password", "secret_1");
        p.put("deviceIdentifier", deviceIdentifier);
        return p;
    }

    /** Writes the profiles, signed with key, into file. */
    @SafeVarargs
    public static File write(File file, String key, Map<String, Object>... profiles) throws Exception {
        Map<String, Object> servers = new LinkedHashMap<>();
        for (int i = 0; i < profiles.length; i++) {
            servers.put("server" + i, profiles[i]);
        }
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("serverProfile", servers);
        String token = Jwts.builder().setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, TextCodec.BASE64.decode(key)).compact();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(token.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
