package com.example.shidiankeji.yuzhibo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.bean.RegisterBean;

/**
 * The logged-in user (login answer with its token), kept as JSON so it survives restarts.
 */
public class UserTools {

    private static final String PREFS = "user";
    private static final String KEY_USER = "user";

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static RegisterBean getUser() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, RegisterBean.class);
    }

    /**
     * Stores the user; null logs out.
     */
    public static void setUser(RegisterBean user) {
        if (user == null) {
            prefs().edit().remove(KEY_USER).apply();
        } else {
            prefs().edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
        }
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
