/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/** Message extras of a conversation: history and its last message. */
public class TIMConversationExt {

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        conversation.getLocalMessage(count, last, callBack);
    }

    public TIMMessage getLastMsg() {
        return conversation.getLastMsg();
    }
}
