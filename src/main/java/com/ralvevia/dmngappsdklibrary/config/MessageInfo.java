/*
 * Keeps the most recent message received as JSON in one lazily created shared instance. update
 * overwrites all five fields at once, and the getters return them as strings.
 */
package com.ralvevia.dmngappsdklibrary.config;

import android.util.Log;

import org.json.JSONObject;

public class MessageInfo {
    private static Object lock = new Object();
    private static MessageInfo instance = null;

    private String service;
    private String event;
    private String messageId;
    private String level;
    private String params;

    protected MessageInfo()
    {
    }

    public static MessageInfo getInstance() {
        synchronized(lock) {
            if (instance == null) {
                instance = new MessageInfo();
            }
        }

        return instance;
    }

    /**
     * Missing keys become empty strings, and a non-string value such as an object under "params"
     * comes back as its JSON text. The message id is read from the "id" key. A null root only logs
     * and keeps the previous message.
     */
    public void update(JSONObject root) {
        if(root !=  null) {
            service = root.optString("service");
            event = root.optString("event");
            messageId = root.optString("id");
            level = root.optString("level");
            params = root.optString("params");
        }else{
            Log.e("AbusMessageInfo", "MessageInfo JSON object is null");
        }
    }

    public String getId() {
        return messageId;
    }

    public String getLevel() { return level; }

    public String getParams() {
        return params;
    }
}
