/*
 * Holds a code and a username, exposed only through read-only getters.
 */
package com.quavovan.utils.entity;

public class UserInfo {
    private String code;
    private String username;

    public String getCode() {
        return code;
    }

    public String getUsername() {
        return username;
    }
}
