package com.example.shidiankeji.yuzhibo.base;

/**
 * Root address of the app's HTTP API. Every request path is appended to it.
 */
public class BaseApi {
    // Set with -Dyuzhibo.api=http://host:port/ ; must end with "/".
    public static String BaseApis = System.getProperty("yuzhibo.api", "http://127.0.0.1:8080/");
}
