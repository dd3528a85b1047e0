/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the IM stand-in's conversations. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** One row of the conversation list: peer id, title (nickname or id), last message, unread count. */
public class ConversationInfo {

    private String id;
    private String title;
    private MessageInfo lastMessage;
    private long unRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getUnRead() {
        return unRead;
    }

    public void setUnRead(long unRead) {
        this.unRead = unRead;
    }
}
