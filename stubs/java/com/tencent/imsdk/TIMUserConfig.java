/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
