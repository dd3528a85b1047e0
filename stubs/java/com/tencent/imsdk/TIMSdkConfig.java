/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

/** The cloud service's app id; the relay serves one app and needs none. */
public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }
}
