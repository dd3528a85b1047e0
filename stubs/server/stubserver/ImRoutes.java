package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The IM service's server side, used by the com.tencent.imsdk stand-in. Answers are
 * {"code":0,...} or {"code":N,"desc":...} with the IM error codes the app knows (6206, 6207,
 * 6208, 70107 ...). Every call but im/login carries the "session" im/login gave.
 */
final class ImRoutes {

    private ImRoutes() {
    }

    private interface ImRoute {
        Object handle(Req req, String me) throws Exception;
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.route("im/login", req -> {
            String identifier = req.p("identifier");
            String sig = store.imSigs.get(identifier);
            if (identifier == null || store.userByIm(identifier) == null) {
                return error(70107, "用户帐号不存在");
            }
            // The userSig is only compared with the string stored for this identifier, while the
            // real IM service checks the signature and expiry of a signed ticket, so an expired or
            // freshly re-signed sig makes no difference here as long as it matches the stored one.
            if (sig == null || !sig.equals(req.p("userSig"))) {
                return error(6207, "登录校验权限失败");
            }
            // A newer login ends the identifier's other sessions.
            for (Iterator<Map.Entry<String, String>> it = store.imSessions.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                if (e.getValue().equals(identifier)) {
                    store.imKicked.add(e.getKey());
                    it.remove();
                }
            }
            String session = UUID.randomUUID().toString();
            store.imSessions.put(session, identifier);
            return ok().fluentPut("session", session).fluentPut("cursor", store.imLastSeq());
        });

        im(server, "im/logout", (req, me) -> {
            store.imSessions.remove(req.p("session"));
            return ok();
        });

        im(server, "im/send", (req, me) -> {
            String type = req.p("type");
            String peer = req.p("peer");
            if ("Group".equals(type)) {
                Store.ImGroup group = store.imGroups.get(peer);
                if (group == null) {
                    return error(10010, "群组不存在");
                }
                if (!group.members.contains(me)) {
                    return error(10007, "不是群成员");
                }
            } else if (store.userByIm(peer) == null) {
                return error(6011, "接收者不存在");
            }
            JSONArray elems = JSON.parseArray(req.p("elems"));
            int file = 0;
            for (Object o : elems) {
                JSONObject elem = (JSONObject) o;
                if ("Image".equals(elem.getString("type"))) {
                    if (file >= req.files().size()) {
                        return error(6017, "缺少图片");
                    }
                    Req.Upload upload = req.files().get(file++);
                    elem.put("url", store.saveFile(upload.filename, upload.data));
                    elem.put("uuid", UUID.randomUUID().toString());
                }
            }
            return ok().fluentPut("msg", store.imSend(me, type, peer, elems).json());
        });

        im(server, "im/history", (req, me) -> {
            String type = req.p("type");
            String peer = req.p("peer");
            long before = Long.parseLong(req.p("before") == null ? "0" : req.p("before"));
            int count = req.i("count", 20);
            JSONArray msgs = new JSONArray();
            for (int i = store.imMsgs.size() - 1; i >= 0 && msgs.size() < count; i--) {
                ImMsg m = store.imMsgs.get(i);
                if ((before <= 0 || m.seq < before) && inConversation(m, me, type, peer)) {
                    msgs.add(m.json());
                }
            }
            return ok().fluentPut("msgs", msgs);
        });

        im(server, "im/poll", (req, me) -> {
            long since = Long.parseLong(req.p("since"));
            JSONArray msgs = new JSONArray();
            for (ImMsg m : store.imMsgs) {
                if (m.seq > since && !m.from.equals(me) && addressedTo(store, m, me)) {
                    msgs.add(m.json());
                }
            }
            return ok().fluentPut("msgs", msgs).fluentPut("cursor", store.imLastSeq());
        });

        im(server, "im/conversations", (req, me) -> {
            Map<String, ImMsg> last = new LinkedHashMap<>();
            for (int i = store.imMsgs.size() - 1; i >= 0; i--) {
                ImMsg m = store.imMsgs.get(i);
                boolean mine = m.type.equals("C2C") ? m.from.equals(me) || m.to.equals(me)
                        : addressedTo(store, m, me) && !"AVChatRoom".equals(m.groupType);
                String key = m.type + ":" + m.peerFor(me);
                if (mine && !last.containsKey(key)) {
                    last.put(key, m);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, ImMsg> e : last.entrySet()) {
                ImMsg m = e.getValue();
                String peer = m.peerFor(me);
                Long read = store.imRead.get(me + "|" + e.getKey());
                int unread = 0;
                for (ImMsg other : store.imMsgs) {
                    if (other.seq > (read == null ? 0 : read) && !other.from.equals(me) && inConversation(other, me, m.type, peer)) {
                        unread++;
                    }
                }
                list.add(new JSONObject(true).fluentPut("type", m.type).fluentPut("peer", peer)
                        .fluentPut("unread", unread).fluentPut("last", m.json()));
            }
            return ok().fluentPut("conversations", list);
        });

        im(server, "im/read", (req, me) -> {
            store.imRead.put(me + "|" + req.p("type") + ":" + req.p("peer"), store.imLastSeq());
            return ok();
        });

        im(server, "im/profile", (req, me) -> {
            String ids = req.p("ids");
            JSONArray profiles = new JSONArray();
            for (String id : ids == null || ids.isEmpty() ? new String[]{me} : ids.split(",")) {
                User u = store.userByIm(id);
                if (u != null) {
                    profiles.add(new JSONObject(true).fluentPut("identifier", u.im)
                            .fluentPut("nickName", u.nickName).fluentPut("faceUrl", u.avatar));
                }
            }
            return ok().fluentPut("profiles", profiles);
        });

        im(server, "im/group/create", (req, me) -> {
            String id = req.p("groupId");
            if (id == null || id.isEmpty()) {
                id = "@TGS#" + store.nextId();
            }
            if (store.imGroups.containsKey(id)) {
                return error(10025, "群组 ID 已被使用");
            }
            Store.ImGroup group = new Store.ImGroup();
            group.type = req.p("groupType");
            group.name = req.p("name");
            group.members.add(me);
            store.imGroups.put(id, group);
            return ok().fluentPut("groupId", id);
        });

        im(server, "im/group/join", (req, me) -> {
            Store.ImGroup group = store.imGroups.get(req.p("groupId"));
            if (group == null) {
                return error(10010, "群组不存在");
            }
            group.members.add(me);
            return ok();
        });

        im(server, "im/group/quit", (req, me) -> {
            Store.ImGroup group = store.imGroups.get(req.p("groupId"));
            if (group == null) {
                return error(10010, "群组不存在");
            }
            if (!group.members.remove(me)) {
                return error(10007, "不是群成员");
            }
            return ok();
        });
    }

    /** Registers a call that needs a live session; me is the session's identifier. */
    private static void im(ApiServer server, String path, final ImRoute route) {
        final Store store = server.store();
        server.route(path, req -> {
            String session = req.p("session");
            String me = session == null ? null : store.imSessions.get(session);
            if (me == null) {
                return store.imKicked.contains(session) ? error(6208, "其他终端登录帐号被踢") : error(6014, "未登录");
            }
            return route.handle(req, me);
        });
    }

    private static boolean inConversation(ImMsg m, String me, String type, String peer) {
        if (!m.type.equals(type)) {
            return false;
        }
        if (type.equals("Group")) {
            return m.to.equals(peer);
        }
        return (m.from.equals(me) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(me));
    }

    private static boolean addressedTo(Store store, ImMsg m, String me) {
        if (m.type.equals("C2C")) {
            return m.to.equals(me);
        }
        Store.ImGroup group = store.imGroups.get(m.to);
        return group != null && group.members.contains(me);
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("code", 0).fluentPut("desc", "ok");
    }

    private static JSONObject error(int code, String desc) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("desc", desc);
    }
}
