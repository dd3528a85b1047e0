/*
 * Chooses whether Http.request sends its request as POST or GET.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http;

public enum RequestMethod {
    POST, GET,
}
