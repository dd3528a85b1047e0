/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A message: its elements, sender, time (seconds), conversation and send status. */
public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    long seq = 0;
    String sender = TIMManager.getInstance().getLoginUser();
    long time = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    boolean chatRoom;

    /** 0 when added; a null element is refused. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long timestamp() {
        return time;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public void getSenderProfile(final TIMValueCallBack<TIMUserProfile> callBack) {
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(sender), false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                if (profiles.isEmpty()) {
                    callBack.onError(70107, "用户帐号不存在");
                } else {
                    callBack.onSuccess(profiles.get(0));
                }
            }
        });
    }

    /** The elements as the server stores them; pictures go along as files, in order. */
    JSONArray elemsJson(List<File> files) throws JSONException {
        JSONArray array = new JSONArray();
        for (TIMElem elem : elems) {
            if (elem instanceof TIMTextElem) {
                array.put(new JSONObject().put("type", "Text").put("text", ((TIMTextElem) elem).getText()));
            } else if (elem instanceof TIMImageElem) {
                array.put(new JSONObject().put("type", "Image"));
                files.add(new File(((TIMImageElem) elem).getPath()));
            }
        }
        return array;
    }

    /** Takes what the server stored: sequence, sender, time and the pictures' URLs. */
    void stored(JSONObject json) throws JSONException {
        seq = json.getLong("seq");
        sender = json.getString("from");
        time = json.getLong("time");
        chatRoom = "AVChatRoom".equals(json.optString("groupType"));
        status = TIMMessageStatus.SendSucc;
        JSONArray array = json.getJSONArray("elems");
        for (int i = 0; i < array.length() && i < elems.size(); i++) {
            if (elems.get(i) instanceof TIMImageElem) {
                JSONObject e = array.getJSONObject(i);
                ((TIMImageElem) elems.get(i)).images.add(new TIMImage(e.getString("uuid"), e.getString("url")));
            }
        }
    }

    /** A message read from the server, in the given conversation. */
    static TIMMessage from(JSONObject json, TIMConversation conversation) throws JSONException {
        TIMMessage m = new TIMMessage();
        JSONArray array = json.getJSONArray("elems");
        for (int i = 0; i < array.length(); i++) {
            JSONObject e = array.getJSONObject(i);
            if ("Text".equals(e.getString("type"))) {
                TIMTextElem text = new TIMTextElem();
                text.setText(e.getString("text"));
                m.addElement(text);
            } else if ("Image".equals(e.getString("type"))) {
                m.addElement(new TIMImageElem());
            }
        }
        m.stored(json);
        m.conversation = conversation;
        return m;
    }
}
