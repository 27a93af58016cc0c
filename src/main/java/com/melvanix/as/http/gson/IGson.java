package com.melvanix.as.http.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for turning request objects into JSON strings.
 */
public class IGson {
    private static final IGson instance = new IGson();
    private final Gson gson = new Gson();

    private IGson() {
    }

    public static IGson getInstance() {
        return instance;
    }

    public String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
