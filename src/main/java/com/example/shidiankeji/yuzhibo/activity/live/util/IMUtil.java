/*
 * Wraps the Tencent IM SDK: start-up, login state, group chat for live rooms, one-to-one text and
 * image messages, history, profiles and conversations. init sets up both the IM manager and the
 * UIKit. setUserListener routes forced-offline and expired-signature events to gotoLogin, which
 * wipes the local user and caches, logs out of IM and reopens the login screen. The other methods
 * are thin calls on TIMManager, TIMGroupManager and TIMFriendshipManager that keep no state here
 * and return results through the caller's callbacks.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.example.shidiankeji.yuzhibo.activity.LoginActivity;
import com.example.shidiankeji.yuzhibo.activity.live.bean.IMMessageResult;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 腾讯云IM相关的工具库
 */
public class IMUtil {

    private static final String TAG = "IMUtil";

    // 腾讯云 IM 的 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * SDK 状态码
     */
    public enum STATE {

        /*******************将 IM 错误码返回给登录界面做提示*********************/
        OTHER_DEVICE_LOGIN(6208, "其他终端登录帐号被踢，需重新登录"), // 其他终端登录帐号被踢
        SIGN_EXPIRED(6206, "您的账号失效，请重新登录"),           // 登录信息过期
        LOGIN_PERMISSION_FAILED(6207, "登录校验权限失败"),        // 鉴权失败
        ACCOUNT_NOT_EXIST(70107, "用户帐号不存在");               // UserId 不存在

        /**
         * Each constant pairs a numeric IM error code with the prompt text shown on the login
         * screen.
         */
        public int code;
        public String msg;

        STATE(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * 初始化 IM 服务
     */
    public static void init(Application application) {
        initSDK(application);
    }

    /**
     * 初始化 IM SDK
     */
    private static void initSDK(Application application) {
        // Only the main process sets up the SDK and UIKit; in any other process the call does
        // nothing.
        if (SessionWrapper.isMainProcess(application)) {
            TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID);

            TIMManager.getInstance().init(application, config);

            //初始化 UIKit 配置
            TUIKitConfigs configs = TUIKit.getConfigs();
            // UIKit gets its own TIMSdkConfig built from the same app ID, not the config object
            // above.
            TIMSdkConfig timSdkConfig = new TIMSdkConfig(SDK_APP_ID);
            configs.setSdkConfig(timSdkConfig);
            TUIKit.init(application, SDK_APP_ID, configs);
        }
    }

    /**
     * 设置 IM 用户登录状态监听
     */
    public static void setUserListener() {
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // Both the forced-offline and expired-signature cases run gotoLogin before the
                // toast, so the local session is wiped either way.
                gotoLogin();
                ToastUtil.toast("您的IM账号在其他设备登录，请重新登录");
            }

            @Override
            public void onUserSigExpired() {
                gotoLogin();
                ToastUtil.toast("您的IM账号失效，请重新登录");
            }
        });
        // The listener only takes effect once this user config is handed to TIMManager.
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * 跳转到登录界面
     */
    private static void gotoLogin() {
        // The local user and image caches are cleared before the IM logout starts, so they are
        // gone even if the logout fails.
        UserTools.setUser(null);

        PictureUtils.clearCache(App.getContext());
        GlideUtil.clearImageAllCache(App.getContext());

        // Both callbacks run the same steps, so the login screen opens whether the logout succeeds
        // or fails; finishAll closes open activities first.
        IMUtil.logoutIM(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                // NEW_TASK is needed to start an activity from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActManager.get().finishAll();
                App.getContext().startActivity(intent);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActManager.get().finishAll();
                App.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 添加 IM 全局消息监听器
     */
    public static void addMessageListener() {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() { // 监听新消息
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    msg.getConversation().getType().value();
                    TIMConversationType.C2C.value();
                }
                return false;
            }
        });
    }

    /**
     * 是否登录
     */
    public static boolean isLoginIM() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        // A null or empty login user counts as not logged in.
        return !TextUtils.isEmpty(loginUser);
    }

    /**
     * 登录 IM 方法
     *
     * @param id       IM ID
     * @param userSig  IM 签名
     * @param callBack
     */
    public static void loginIM(String id, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(id, userSig, callBack);
    }


    /**
     * 退出 IM
     */
    public static void logoutIM(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * 创建群组
     *
     * @param groupName 群组名称
     * @param roomId    群组id
     * @param callBack
     */
    public static void createGroup(String groupName, String roomId, TIMValueCallBack<String> callBack) {
        // The group type is fixed as AVChatRoom and the caller's roomId becomes the group ID, so
        // the room and its chat group share one key.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", groupName);
        param.setGroupId(roomId);
        TIMGroupManager.getInstance().createGroup(param, callBack);
    }

    /**
     * 退出群聊
     *
     * @param groupId
     * @param callBack
     */
    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }

    /**
     * 发起群聊消息
     *
     * @param roomId      群组ID
     * @param messageBody
     * @param callBack
     */
    public static void sendGroupMsg(String roomId, IMMessageResult messageBody, TIMValueCallBack callBack) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
        TIMMessage message = new TIMMessage();

        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        // The whole IMMessageResult goes out as Gson JSON in one text element, so receivers must
        // parse the text back into that shape.
        elem.setText(new Gson().toJson(messageBody));
        // If adding the element fails, the method returns without sending and callBack is never
        // called.
        if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, callBack);
    }

    /**
     * IM 接收消息通知
     */
    public static void receiveMsg(TIMMessageListener messageListener) {
        // Register and remove with the same listener instance, or it stays attached to TIMManager.
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * 取消监听 IM 接收消息
     */
    public static void removeMessageListener(TIMMessageListener messageListener) {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * roomID加入群聊
     *
     * @param roomId
     * @param callBack
     */
    public static void joinGroup(String roomId, TIMCallBack callBack) {
        // The join request carries an empty reason string.
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "", callBack);
    }

    /**
     * 发送单聊文字消息
     *
     * @param userId     用户ID
     * @param msg        消息内容
     * @param valueCallBack
     */
    public static void sendSingleTextMsg(String userId, String msg, TIMValueCallBack<TIMMessage> valueCallBack){
        TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);
        // As in sendGroupMsg, a failed addElement ends the call with no send and no callback.
        if (timMessage.addElement(elem) != 0) {
            return;
        }

        c2CConversation.sendMessage(timMessage, valueCallBack);
    }

    /**
     * 发送图片消息
     * @param userId   用户ID
     * @param imgPath  图片路径
     * @param valueCallBack
     */
    public static void sendSingleImageMsg(String userId, String imgPath, TIMValueCallBack<TIMMessage> valueCallBack){
        TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
        TIMMessage timMessage = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        // Only the local file path goes into the element.
        elem.setPath(imgPath);
        // A failed addElement again ends the call silently.
        if (timMessage.addElement(elem) != 0) {
            return;
        }

        c2CConversation.sendMessage(timMessage, valueCallBack);
    }

    /**
     * 获取离线历史消息
     * @param userId  用户ID
     * @param count
     * @param timMessage
     * @param valueCallBack
     */
    public static void getHistoryMsgFromLocal(String userId, int count, TIMMessage timMessage, TIMValueCallBack<List<TIMMessage>> valueCallBack){
        TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
        TIMConversationExt conext = new TIMConversationExt(c2CConversation);
        // count is the number of messages to fetch, and timMessage is the message the page is taken
        // relative to.
        conext.getLocalMessage(count, timMessage, valueCallBack);//消息数量 及时间
    }

    /**
     * 获取离线历史消息
     * @param userId  用户ID
     * @param count
     * @param timMessage
     * @param valueCallBack
     */
    public static void getHistoryMsgFromNetwork(String userId, int count, TIMMessage timMessage, TIMValueCallBack<List<TIMMessage>> valueCallBack){
        TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
        // getMessage reads the server's history; getLocalMessage would read only this device's cache.
        c2CConversation.getMessage(count, timMessage, valueCallBack);//消息数量 及时间
    }

    /**
     * 获取登录用户的资料
     * @param valueCallBack
     */
    public static void getSelfProfile(TIMValueCallBack<TIMUserProfile> valueCallBack){

        TIMFriendshipManager.getInstance().getSelfProfile(
                valueCallBack
        );
    }

    /**
     * 获取其他用户的资料
     * @param userId  用户ID
     * @param valueCallBack
     */
    public static void getUsersProfile(List<String> userId, TIMValueCallBack<List<TIMUserProfile>> valueCallBack){
        TIMFriendshipManager.getInstance().getUsersProfile(
                userId,
                true,
                valueCallBack
        );
    }

    /**
     * 获取其他用户的资料
     * @param userId  用户ID
     * @param valueCallBack
     */
    public static void getUsersProfile(String userId, TIMValueCallBack<List<TIMUserProfile>> valueCallBack){
        // Wraps the single ID in a one-item list and makes the same call as the list overload.
        List<String> user = new ArrayList<String>();
        user.clear();
        user.add(userId);

        TIMFriendshipManager.getInstance().getUsersProfile(
                user,
                true,
                valueCallBack
        );
    }

    /**
     * 获取会话列表
     */
    public static List<TIMMessage> getConversationList(){
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        List<TIMMessage> timMessageList=new ArrayList<>();
        for (TIMConversation item :list){
            // Keeps only C2C conversations and collects the last message of each, in the SDK's
            // list order; group conversations are skipped.
            if (item.getType().value()==TIMConversationType.C2C.value()){
                //获取会话扩展实例
                TIMConversationExt conExt = new TIMConversationExt(item);
                timMessageList.add(conExt.getLastMsg());
            }
        }
        return   timMessageList;
    }

    /**
     * 时间戳转格式时间
     * @param millis
     * @return
     */
    public static String getDateToString(long millis,String pattern){
        // millis is a time in milliseconds; pattern is a SimpleDateFormat pattern.
        Date date=new Date(millis);
        // Same as IMDateFormat.getTime: a new formatter each call in the default time zone.
        SimpleDateFormat format=new SimpleDateFormat(pattern);

       return  format.format(date);


    }

    /**
     * 删除会话
     * @param userId
     */
    public static void deleteConversation(String userId){
        // Only the one-to-one conversation with that user is deleted.
        TIMManagerExt.getInstance().deleteConversation(TIMConversationType.C2C, userId);
    }



}
