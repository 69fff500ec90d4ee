package com.belteza.networks.models;

import com.google.gson.JsonObject;

/** The backend's answer: a message and a result object. */
public class Response {

    private String message;
    private JsonObject result;

    public String getMessage() {
        return message;
    }

    public JsonObject getResult() {
        return result;
    }
}
