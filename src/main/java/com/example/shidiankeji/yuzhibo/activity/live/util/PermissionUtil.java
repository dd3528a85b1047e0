package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限相关的工具类
 */
public class PermissionUtil {

    /**
     * 权限检查
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermission(Context context, String[] permissions){
        // Returns true only when every permission in the array is granted.
        return EasyPermissions.hasPermissions(context,permissions);
    }

    /**
     * 申请权限
     *
     * @param activity
     * @param message
     * @param permissions
     * @param code
     */
    public static void requestPermission(Activity activity,String message,int code,String[] permissions){
        // code comes back in the result callback to identify this request. message is shown as the
        // rationale.
        EasyPermissions.requestPermissions(activity, message,
                code, permissions);
    }




}
