/*
 * Base for request callbacks: success(String) parses the raw response with fastjson into the
 * subclass's type argument T and passes it to success(T). A NullPointerException calls empty()
 * instead, and any other exception is only logged.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<T> {

    private static final String TAG = "HttpCallback";

    public void start() {
    }

    public void complete() {
    }

    public abstract void success(T result);

    public abstract void failure(String errorInfo);

    public void empty() {
    }

    public void success(String result) {

        Class<?> classType = getClassType(this);
        try {
            T t = (T) JSONObject.parseObject(result, classType);//反序列
            Log.i("re",result);
            success(t);
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                empty();
            } else {
                Log.d(TAG, "success: " + e.getMessage());
            }
        }
    }

    /**
     * Works only for a direct subclass with a plain class argument, such as new
     * HttpCallback<Foo>() {...}; otherwise a cast here throws, outside the try in success.
     */
    protected Class<?> getClassType(Object o) {
        Type type = ((ParameterizedType) o.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        return (Class<?>) type;
    }
}
