/*
 * Holds a response's code, message and data, all as strings, readable only through getters.
 */
package com.quavovan.entitiy;

public class BaseEntityResult {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
