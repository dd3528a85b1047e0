/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the IM stand-in's conversations. */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class TUIKitConfigs {

    private TIMSdkConfig sdkConfig;

    public TUIKitConfigs setSdkConfig(TIMSdkConfig config) {
        sdkConfig = config;
        return this;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
