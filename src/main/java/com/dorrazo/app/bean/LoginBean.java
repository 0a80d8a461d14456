/*
 * Holds the token string and returns it exactly as it was set.
 */
package com.dorrazo.app.bean;

/**
 * Payload of sign in and sign up. token stays null until set.
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
