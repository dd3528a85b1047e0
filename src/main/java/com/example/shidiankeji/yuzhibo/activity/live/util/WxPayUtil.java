/*
 * Builds WeChat share requests for a picture, a web link or a mini program card, and sends them
 * through one lazily created WeChat API object. Each public method wraps its content in a
 * WXMediaMessage and attaches a JPEG thumbnail made by thumb. It then hands the message to send,
 * which tags it with a transaction id and shows a toast if WeChat refuses it. The API object is
 * built from App.getContext() on the first send, so App.onCreate must already have run.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.graphics.Bitmap;

import com.example.shidiankeji.yuzhibo.base.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat. scene is SendMessageToWX.Req.WXSceneSession (0, a chat) or
 * WXSceneTimeline (1, Moments).
 */
public class WxPayUtil {

    private static final String APP_ID = "WECHAT_APP_ID";// 这里填你在微信申请的APP_ID
    // WeChat's limits for thumbnail data: 32 KB, 128 KB for a mini program card.
    private static final int THUMB_LIMIT = 32 * 1024;
    private static final int MINI_PROGRAM_THUMB_LIMIT = 128 * 1024;
    private static final int THUMB_SIZE = 150;

    private static IWXAPI api;

    /**
     * Creates and registers the API object on the first call only; every later call returns the
     * same instance, so registerApp runs once.
     */
    private static IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    public static void shareBitmap(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // A 600x400 bitmap is scaled by 150/600 = 0.25 to a 150x100 thumbnail.
        msg.thumbData = thumb(bitmap, THUMB_SIZE, THUMB_LIMIT);
        send("img", msg, scene);
    }

    public static void shareWeb(String url, String title, String description, Bitmap thumb, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb(thumb, THUMB_SIZE, THUMB_LIMIT);
        send("webpage", msg, scene);
    }

    /**
     * Shares a mini program card to a chat. userName is the mini program's original id,
     * webpageUrl the page shown by WeChat versions without mini programs.
     */
    public static void shareMiniProgram(String userName, String webpageUrl, String title, String description,
                                        String path, Bitmap thumb) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = webpageUrl;
        object.userName = userName;
        object.path = path;
        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;
        // maxSide is the bitmap's own width, so a wide picture keeps its size and only a tall one
        // shrinks: 300x600 gives scale 0.5 and a 150x300 thumbnail.
        msg.thumbData = thumb(thumb, thumb.getWidth(), MINI_PROGRAM_THUMB_LIMIT);
        // The card is always sent to a chat, because this method takes no scene argument.
        send("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type name plus the current millisecond count, so two requests of the same kind get
        // different ids.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // When sendReq returns false, the toast asks the user to check that WeChat is installed;
        // success is not reported here.
        if (!api().sendReq(req)) {
            ToastUtil.toast("分享失败，请确认已安装微信");
        }
    }

    /**
     * JPEG of the bitmap scaled to at most maxSide pixels, lowering the quality until it fits in
     * limit bytes.
     */
    private static byte[] thumb(Bitmap bitmap, int maxSide, int limit) {
        // Never scales up: a bitmap already within maxSide gets scale 1. After rounding, each side
        // is kept at least 1 pixel.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > limit && quality > 10);
        return out.toByteArray();
    }
}
