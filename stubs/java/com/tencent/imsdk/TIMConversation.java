/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A C2C (peer = the other user's identifier) or group (peer = group id) conversation. */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    TIMMessage lastMsg;
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        msg.conversation = this;
        msg.status = TIMMessageStatus.Sending;
        List<File> files = new ArrayList<>();
        String elems;
        try {
            elems = msg.elemsJson(files).toString();
        } catch (Exception e) {
            msg.status = TIMMessageStatus.SendFail;
            ImRelay.MAIN.post(() -> callBack.onError(6017, e.getMessage()));
            return;
        }
        ImRelay.call("im/send", ImRelay.params("type", type.name(), "peer", peer, "elems", elems), files, answer -> {
            msg.stored(answer.getJSONObject("msg"));
            TIMManager.getInstance().arrived(msg, false);
            callBack.onSuccess(msg);
        }, (code, desc) -> {
            msg.status = TIMMessageStatus.SendFail;
            callBack.onError(code, desc);
        });
    }

    /** Marks everything in the conversation read. */
    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callBack) {
        unread = 0;
        ImRelay.call("im/read", ImRelay.params("type", type.name(), "peer", peer), null,
                answer -> callBack.onSuccess(), callBack::onError);
    }

    /** count messages older than last (the newest ones when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callBack) {
        String before = last == null ? "0" : String.valueOf(last.seq);
        ImRelay.call("im/history", ImRelay.params("type", type.name(), "peer", peer, "count", String.valueOf(count), "before", before), null, answer -> {
            JSONArray msgs = answer.getJSONArray("msgs");
            List<TIMMessage> list = new ArrayList<>();
            for (int i = 0; i < msgs.length(); i++) {
                list.add(TIMMessage.from(msgs.getJSONObject(i), this));
            }
            callBack.onSuccess(list);
        }, callBack::onError);
    }

    /** The same history: this client keeps no store of its own. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        getMessage(count, last, callBack);
    }

    public TIMMessage getLastMsg() {
        return lastMsg;
    }

    public long getUnreadMessageNum() {
        return unread;
    }
}
