package com.elrorex.config;

/**
 * App settings. The shop server's address comes from the system property {@code kpm.server}.
 */
public final class AppConfig {
    public static final String SERVER_PROPERTY = "kpm.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private AppConfig() {
    }

    public static String getServerUrl() {
        // DEFAULT_SERVER is used whenever the property is not set.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }
}
