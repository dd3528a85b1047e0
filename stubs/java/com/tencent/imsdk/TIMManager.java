/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login state, conversations and message listeners. While logged in, a background thread asks
 * the server for new messages every 500 ms and hands those of other senders to the listeners on
 * the main looper. Conversations are kept on the main thread.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private volatile String session;
    private volatile String loginUser = "";
    /** Whose session is open, from the server's answer on; loginUser follows once the login succeeded. */
    private volatile String sessionUser = "";
    private TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the server is found through the system property "yuzhibo.im". */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in identifier, "" when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    String session() {
        return session;
    }

    /** Logs in with the identifier and userSig the app server issued; the server checks them. */
    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        ImRelay.later(() -> {
            if (session != null && identifier.equals(sessionUser)) {
                ImRelay.MAIN.post(callBack::onSuccess);
                return;
            }
            try {
                if (session != null) {
                    ImRelay.post("im/logout", ImRelay.params(), null);
                }
                JSONObject answer = ImRelay.post("im/login", ImRelay.params("identifier", identifier, "userSig", userSig), null);
                if (answer.getInt("code") != 0) {
                    ImRelay.MAIN.post(() -> callBack.onError(answer.optInt("code"), answer.optString("desc")));
                    return;
                }
                final String mySession = answer.getString("session");
                session = mySession;
                sessionUser = identifier;
                final JSONArray list = ImRelay.post("im/conversations", ImRelay.params(), null).getJSONArray("conversations");
                ImRelay.MAIN.post(() -> {
                    // Logged in, as getLoginUser() tells, once the conversations are there (unless a
                    // logout came first).
                    if (mySession.equals(session)) {
                        loginUser = identifier;
                    }
                    conversations.clear();
                    try {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject c = list.getJSONObject(i);
                            TIMConversation conversation = getConversation(TIMConversationType.valueOf(c.getString("type")), c.getString("peer"));
                            conversation.lastMsg = TIMMessage.from(c.getJSONObject("last"), conversation);
                            conversation.unread = c.getLong("unread");
                        }
                    } catch (Exception e) {
                        conversations.clear();
                    }
                    callBack.onSuccess();
                });
                poll(mySession, answer.getLong("cursor"));
            } catch (Exception e) {
                ImRelay.MAIN.post(() -> callBack.onError(6012, "网络错误: " + e.getMessage()));
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        ImRelay.later(() -> {
            if (session == null) {
                ImRelay.MAIN.post(() -> callBack.onError(6014, "未登录"));
                return;
            }
            try {
                ImRelay.post("im/logout", ImRelay.params(), null);
            } catch (Exception e) {
                // The session is dropped here all the same.
            }
            session = null;
            sessionUser = loginUser = "";
            ImRelay.MAIN.post(() -> {
                conversations.clear();
                callBack.onSuccess();
            });
        });
    }

    /** The conversation with the peer; it is listed once it has a message. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type.name() + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Conversations with messages, the latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.lastMsg != null) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastMsg.seq, a.lastMsg.seq));
        return list;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type.name() + ":" + peer) != null;
    }

    /** A message sent or received: it becomes its conversation's last one (live rooms list none). */
    void arrived(TIMMessage msg, boolean incoming) {
        if (msg.chatRoom) {
            return;
        }
        msg.conversation.lastMsg = msg;
        if (incoming) {
            msg.conversation.unread++;
        }
    }

    private void poll(final String mySession, final long cursor) {
        Thread thread = new Thread(() -> {
            long since = cursor;
            while (mySession.equals(session)) {
                try {
                    Thread.sleep(500);
                    if (!mySession.equals(session)) {
                        return;
                    }
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("session", mySession);
                    params.put("since", String.valueOf(since));
                    JSONObject answer = ImRelay.post("im/poll", params, null);
                    int code = answer.getInt("code");
                    if (code == 6208) {
                        kicked(mySession);
                        return;
                    }
                    if (code == 0) {
                        since = answer.getLong("cursor");
                        final JSONArray msgs = answer.getJSONArray("msgs");
                        if (msgs.length() > 0) {
                            ImRelay.MAIN.post(() -> deliver(mySession, msgs));
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // The next round asks again.
                }
            }
        }, "im-poll");
        thread.setDaemon(true);
        thread.start();
    }

    private void deliver(String mySession, JSONArray msgs) {
        if (!mySession.equals(session)) {
            return;
        }
        List<TIMMessage> list = new ArrayList<>();
        try {
            for (int i = 0; i < msgs.length(); i++) {
                JSONObject m = msgs.getJSONObject(i);
                String peer = m.getString("type").equals("C2C") ? m.getString("from") : m.getString("to");
                TIMMessage msg = TIMMessage.from(m, getConversation(TIMConversationType.valueOf(m.getString("type")), peer));
                arrived(msg, true);
                list.add(msg);
            }
        } catch (Exception e) {
            return;
        }
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(list)) {
                break;
            }
        }
    }

    /** Another login of the same identifier ended this session. */
    private synchronized void kicked(String mySession) {
        if (!mySession.equals(session)) {
            return;
        }
        session = null;
        sessionUser = loginUser = "";
        final TIMUserStatusListener listener = userConfig.getUserStatusListener();
        ImRelay.MAIN.post(() -> {
            conversations.clear();
            if (listener != null) {
                listener.onForceOffline();
            }
        });
    }
}
