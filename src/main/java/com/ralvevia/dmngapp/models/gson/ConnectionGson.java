/*
 * Plain data holder with public mutable fields and no logic; serverType is a primitive int, while
 * aesKeyEnabled is a nullable Boolean that stays null when unset.
 */
package com.ralvevia.dmngapp.models.gson;

public class ConnectionGson {

    public String id;

    public String name;

    public String ipAddress;

    public String atpPort;

    public String username;

    public String password;

    public String deviceIdentifier;

    public String lastConnectionTimestamp;

    public int serverType;

    public String channelProfileID;

    public Boolean aesKeyEnabled;

    public String aesKey;
}
