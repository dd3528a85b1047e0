/*
 * Holds the relative paths of the live-streaming backend's endpoints as string constants. A caller
 * passes one to Http.url, and Http.addRequestParams puts BaseApi.BaseApis in front of it to build
 * the full request address, so each value is only the part after that base.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http;

/**
 * Every member is a public static final String, so each is a compile-time constant.
 * LIVE_ROOM_SHARE, GET_VIDEO_SHARE_INFO and GET_MINI_PROGRAM_SHARE_INFO hold the same path, so a
 * request through any of them reaches the same endpoint and differs only in the parameters the
 * caller adds.
 */
public class Apis {
    //上传图片
    public static final String UPLOAD_IMAGE = "api/common/upload.json";
    //视频列表
    public static final String LIVE_ROOM_LIST = "api/liveroom/anchor.json";
    //结束直播
    public static final String LIVE_FINISH_PUSHER = "api/liveroom/endLive.json";
    //创建直播
    public static final String LIVE_ROOM_START = "api/liveroom/start.json";
    //发布美拍
    public static final String LIVE_ROOM_INFO = "api/liveroom/info.json";
    //获取用户登录登录IM的token
    public static final String GET_LOGIN_IM_INFO = "api/appUser/im.json";
    //获取直播间详情
    public static final String LIVE_ROOM_DETAILS = "api/liveroom/detail.json";
    //直播进入
    public static final String LIVE_ROOM_ENTER = "api/appUser/enter.json";
    //直播间评论
    public static final String LIVE_ROOM_COMMENT = "api/comments/liveroom.json";
    //直播间聊天
    public static final String LIVE_ROOM_SAY = "api/appUser/say.json";
    //主播用户等级
    public static final String LIVE_ROOM_USER_LEVEL = "api/appUser/score.json";
    //美拍点赞
    public static final String LIVE_ROOM_LIKE = "api/appUser/thumbsUp.json";
    //美拍分享
    public static final String LIVE_ROOM_SHARE = "api/appUser/share.json";
    //关注直播间主播
    public static final String LIVE_ROOM_FOLLOW = "api/appUser/attention.json";
    //图片展示列表
    public static final String LIVE_ROOM_IMAGE_LIST = "api/info/liveroomPic.json";
    //优惠券列表
    public static final String COUPON_LIST = "api/discount/liveroom.json";
    //优惠券添加
    public static final String LIVE_ADD_COUPON = "api/discount/add.json";
    //直播间获取优惠券
    public static final String LIVE_ROOM_COUPON_GET = "api/discount/get.json";
    //直播间获取优惠券列表
    public static final String LIVE_ROOM_COUPON_LIST = "api/discount/userLiveDis.json";
    //录像
    public static final String LIVE_RECORDING = "api/liveroom/anchorHis.json";
    //删除录像
    public static final String LIVE_RECORDING_DELETE = "api/liveroom/delAnchorHis.json";
    /**
     * 获取直播小程序的二维码
     */
    public static final String GET_MINI_PROGRAM_CODE_SHARE_INFO = "api/appUser/shareWithQRCode.json";
    /**
     * 获取视频分享连接
     */
    public static final String GET_VIDEO_SHARE_INFO = "api/appUser/share.json";
    /**
     * 获取美拍分享的二维码
     */
    public static final String GET_MINI_PROGRAM_SHARE_INFO = "api/appUser/share.json";


}
