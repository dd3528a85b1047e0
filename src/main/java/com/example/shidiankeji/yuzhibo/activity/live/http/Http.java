/*
 * Builds and sends HTTP requests to the backend through xUtils as a fluent chain on one shared
 * instance. Http.http() returns that instance, url, params, header, upload and get or post set its
 * fields, and request dispatches on the stored method. Both send paths call the callback's start
 * and build RequestParams from the stored fields. They then hand the raw response string to
 * success, a mapped error message to failure, and report complete when finished. Headers and
 * params are cleared once copied into a request, and file paths once a POST sends them, but method
 * and url keep their last values, so every chain should set both.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http;

import android.content.Intent;
import android.net.ParseException;
import android.support.annotation.NonNull;

import com.example.shidiankeji.yuzhibo.activity.LoginActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.error.ErrorCode;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PictureUtils;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.google.gson.JsonParseException;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {

    private static final String TAG = "Http";
    /**
     * Pending state for the next request; because the instance is shared, values set by one chain
     * stay until a request consumes them.
     */
    private Map<String, String> headers;
    private Map<String, String> params;
    private List<String> paths;
    private String authentication, url;

    private RequestMethod method;

    /**
     * Holder class: INSTANCE is created when http() first touches Singleton, and JVM class
     * initialization makes it a single instance.
     */
    private static final class Singleton {
        private static final Http INSTANCE = new Http();
    }

    /**
     * These defaults apply only once, at creation; later requests start from whatever the previous
     * chain left in method and url.
     */
    private Http() {
        headers = new HashMap<>();
        method = RequestMethod.GET;
        url = "";
        authentication = "";
    }

    public static Http http() {
        return Singleton.INSTANCE;
    }

    public Http post() {
        method = RequestMethod.POST;
        return this;
    }

    public Http get() {
        method = RequestMethod.GET;
        return this;
    }

    public Http url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Paths build up across calls and are sent by the next POST; null or empty strings are
     * ignored, and a GET leaves queued paths in place.
     */
    public Http upload(String path) {
        if (paths == null)
            paths = new ArrayList<>();
        if (path != null && !path.equals("")) {
            this.paths.add(path);
        }
        return this;
    }

    /**
     * A repeated key replaces the earlier value; params are sent as query-string parameters for
     * both GET and POST.
     */
    public Http params(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public Http header(String key, String value) {
        headers.put(key, value);
        return this;
    }


    /**
     * method starts as GET and only post() and get() assign it, so one of the two cases always
     * matches.
     */
    public void request(HttpCallback callback) {
        switch (method) {
            case GET: //get请求
                getRequest(callback);
                break;
            case POST: //post请求
                postRequest(callback);
                break;
        }
    }

    /**
     * post 请求，可附带上传文件
     *
     * @param httpCallback
     */
    private void postRequest(final HttpCallback httpCallback) {
        if (httpCallback != null) {
            httpCallback.start();
        }
        RequestParams requestParams = addRequestParams();
        //上传form表单方式
        if (paths != null && paths.size() > 0) {
            // addRequestParams has just set multipart to false, so this must come after it for the
            // files to go out as form data.
            requestParams.setMultipart(true);//修改编码格式为二进制格式  multipart/form-data
            for (String path : paths) {
                File file = new File(path);
                requestParams.addBodyParameter("file", file);//参数名称为"file"
            }
            // Cleared so the next POST does not resend these files.
            paths.clear();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when the body is not JSON or has no "code";
                    // that case is printed and falls through to success below.
                    if (jsonObject.getString("code").equals("10001")) {//被后台踢
                        // Forced logout: the stored user and image caches are cleared and the
                        // login screen replaces the task; success is not called for this response.
                        UserTools.setUser(null);
                        //清除本地的缓存图片
                        PictureUtils.clearCache(App.getContext());
                        GlideUtil.clearImageAllCache(App.getContext());
                        Intent intent = new Intent(App.getContext(), LoginActivity.class);
                        // NEW_TASK is required to start an activity from the application context,
                        // and CLEAR_TASK removes the existing activities so the user cannot go
                        // back to them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        App.getContext().startActivity(intent);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The callback is used as a raw type, so this call binds to
                // HttpCallback.success(String), which parses the body into the subclass's type.
                if (httpCallback != null) {
                    httpCallback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handlerTThrowable(ex, httpCallback);
            }

            // Cancellation calls neither success nor failure on the callback.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (httpCallback != null) {
                    httpCallback.complete();
                }
            }
        });

    }

    @NonNull
    private RequestParams addRequestParams() {
        // url is appended as is, e.g. LIVE_ROOM_LIST gives BaseApi.BaseApis followed by
        // "api/liveroom/anchor.json".
        RequestParams requestParams = new RequestParams(BaseApi.BaseApis + url);
        // The token is read again for each request: the logged-in user's, or "" once nobody is.
        authentication = "";
        if (UserTools.getUser() != null && UserTools.getUser().getObject() != null) {
            authentication = UserTools.getUser().getObject().getAuthentication();
        }
        // The authentication header is always added, even as an empty string, so the headers block
        // below always runs.
        headers.put("authentication", authentication);
        if (headers != null && headers.size() > 0) {
            requestParams.setMultipart(false);
            //增加请求头
            Iterator headerIter = headers.entrySet().iterator();
            while (headerIter.hasNext()) {
                Map.Entry entry = (Map.Entry) headerIter.next();
                requestParams.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
            // Caller-added headers apply to one request only; the next one starts with just
            // authentication.
            headers.clear();
        }
        if (params != null && params.size() > 0) {
            requestParams.setMultipart(false);
            Iterator entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                // Params go into the query string rather than a form body, even for POST.
                requestParams.addQueryStringParameter((String) entry.getKey(), (String) entry.getValue());
            }
            // Cleared so the next request does not carry these params.
            params.clear();
        }
        return requestParams;
    }

    /**
     * 异常类处理
     *
     * @param ex
     * @param callback
     */
    private void handlerTThrowable(Throwable ex, HttpCallback callback) {
        // Checks run in order and the first matching type wins; with a null callback the error is
        // dropped. IllegalArgumentException and any unlisted exception both report
        // PARAMETER_ERROR's message.
        if (callback != null) {
            if (ex instanceof HttpException) { //网络错误
                callback.failure(ErrorCode.NETWORK_ERROR.getMsg());
            } else if (ex instanceof SocketTimeoutException) {
                callback.failure(ErrorCode.NETWORK_CONNECT_TIMEOUT.getMsg());
            } else if (ex instanceof ConnectException) {
                callback.failure(ErrorCode.NETWORK_CONNECT_ERROR.getMsg());
            } else if (ex instanceof JSONException
                    || ex instanceof JsonParseException
                    || ex instanceof ParseException) {
                callback.failure(ErrorCode.DATA_ANALYSIS_ERROR.getMsg());
            } else if (ex instanceof UnknownHostException) {
                callback.failure(ErrorCode.UNKNOWN_HOST_ERROR.getMsg());
            } else if (ex instanceof IllegalArgumentException) {
                callback.failure(ErrorCode.PARAMETER_ERROR.getMsg());
            } else {
                callback.failure(ErrorCode.PARAMETER_ERROR.getMsg());
            }
        }
    }

    /**
     * get 请求
     *
     * @param httpCallback
     */
    private void getRequest(final HttpCallback httpCallback) {
        if (httpCallback != null) {
            httpCallback.start();
        }
        RequestParams requestParams = addRequestParams();
        // Unlike the POST path, GET responses go to success without the forced-logout check, and
        // queued upload paths are neither sent nor cleared.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (httpCallback != null) {
                    httpCallback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handlerTThrowable(ex, httpCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (httpCallback != null) {
                    httpCallback.complete();
                }
            }
        });
    }
}
