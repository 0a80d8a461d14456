/*
 * Keeps the server addresses and two scheme strings as mutable statics. The setters overwrite them
 * for the whole process, and getBaseURL returns the value set last.
 */
package com.dorrazo.app.constant;

public class AppConfig {
    public static String APP_BASE_URL = "https://server.example";
    public static String SOCKET_URL = "wss://server.example/ws";
    public static String SCHEMA = "stargate://";
    public static String STARGATE = "stargate";

    public static String getBaseURL() {
        return APP_BASE_URL;
    }

    public static void setAppBaseUrl(String appBaseUrl) {
        APP_BASE_URL = appBaseUrl;
    }


    /**
     * SCHEMA and STARGATE have no setters, but they are public and non-final.
     */
    public static void setSocketUrl(String socketUrl) {
        SOCKET_URL = socketUrl;
    }
}
