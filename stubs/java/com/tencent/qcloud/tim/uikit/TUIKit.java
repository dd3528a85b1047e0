/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the IM stand-in's conversations. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    /** Starts the IM client with the configs' SDK config. */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TIMManager.getInstance().init(context, configs.getSdkConfig());
    }
}
