package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The notice list, live rooms (details, viewers, chat, likes, follows), the fan score, room coupons
 * and the buyers' comments of a room. A room's "view" and "thumbsUp" counts live on its seed row.
 * Each viewer action is also sent to the room's IM group in the viewer's name, as the JSON of an
 * IMMessageResult: type 0 entered, 1 said, 2 liked, 3 followed, 4 left.
 * Table "liveViewers": {userId, liveId}: who is in a room, from enter to leave.
 * Table "liveChat": {id, userId, liveId, nickname, level, text, createTime}.
 * Table "attentions": {userId, anchorId}.
 * Table "fanScores": {userId, score, enterDay, sayDay, upDay, shareDay}: each action scores once a
 * day (the day it last scored is kept).
 * Table "liveCouponsTaken": {userId, discountId, couponId}: the room offers (seed "liveCoupons") a
 * user took; the coupon itself is a WalletRoutes "coupons" row.
 */
final class LiveRoutes {

    /** The fan level marks, lowest first (FanLevelProgressView's own bounds). */
    private static final int[] LEVELS = {300, 900, 1800, 3600};
    private static final int ENTER_POINTS = 10;
    /** Share, like and say: the app's daily tasks, 20 each. */
    private static final int TASK_POINTS = 20;

    private LiveRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.auth("api/appUser/noticeList.json", req -> {
            List<Object> notices = new ArrayList<>(store.list("notices"));
            notices.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
            List<Object> out = new ArrayList<>();
            for (Object o : MallRoutes.page(notices, req)) {
                out.add(MallRoutes.pick((JSONObject) o, "id", "title", "picturePath", "createTime"));
            }
            return Json.ok(out);
        });

        server.route("api/liveroom/detail.json", req -> {
            JSONObject room = room(store, req.p("id"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            JSONObject object = MallRoutes.pick(room, "id", "liveroomId", "title", "introduce", "actIntroduce",
                    "anchorId", "anchorName", "anchorPic", "playUrl", "imGroupAccount", "view", "thumbsUp",
                    "CSName", "CSIm", "CSPic");
            object.put("comment", comments(store, room).size());
            User user = req.user();
            object.put("attentionStatus", user != null && attention(store, user, room) != null ? 1 : 0);
            return Json.ok(object);
        });

        server.auth("api/appUser/enter.json", req -> {
            User user = req.user();
            JSONObject room = room(store, req.p("liveId"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            if (viewer(store, user, room) == null) {
                store.table("liveViewers").add(new JSONObject(true).fluentPut("userId", user.id)
                        .fluentPut("liveId", room.getString("id")));
                room.put("view", room.getIntValue("view") + 1);
                tell(store, user, room, 0, null, null);
            }
            score(store, user, "enter", ENTER_POINTS);
            return Json.of("1", true, "欢迎进入直播间", null);
        });

        server.auth("api/appUser/leave.json", req -> {
            User user = req.user();
            JSONObject room = room(store, req.p("liveId"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            JSONObject row = viewer(store, user, room);
            if (row != null) {
                store.table("liveViewers").remove(row);
                room.put("view", Math.max(0, room.getIntValue("view") - 1));
                tell(store, user, room, 4, null, null);
            }
            return Json.of("1", true, "已离开直播间", null);
        });

        server.auth("api/appUser/say.json", req -> {
            User user = req.user();
            JSONObject room = room(store, req.p("liveId"));
            String text = req.p("text") == null ? "" : req.p("text").trim();
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            if (text.isEmpty()) {
                return Json.fail("请输入聊天内容");
            }
            String level = "Lv" + level(score(store, user, "say", TASK_POINTS).getIntValue("score"));
            JSONObject line = new JSONObject(true);
            line.put("id", store.nextId());
            line.put("userId", user.id);
            line.put("liveId", room.getString("id"));
            line.put("nickname", user.nickName);
            line.put("level", level);
            line.put("text", text);
            line.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
            store.table("liveChat").add(line);
            tell(store, user, room, 1, text, level);
            return Json.of("1", true, "发送成功", null);
        });

        server.auth("api/appUser/thumbsUp.json", req -> {
            User user = req.user();
            JSONObject room = room(store, req.p("liveId"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            room.put("thumbsUp", room.getIntValue("thumbsUp") + 1);
            score(store, user, "up", TASK_POINTS);
            tell(store, user, room, 2, null, null);
            return Json.of("1", true, "点赞成功", null);
        });

        // Follows the room's anchor, or unfollows when already following.
        server.auth("api/appUser/attention.json", req -> {
            User user = req.user();
            JSONObject room = room(store, req.p("liveroomId"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            JSONObject row = attention(store, user, room);
            if (row != null) {
                store.table("attentions").remove(row);
                return Json.of("1", true, "已取消关注", null);
            }
            store.table("attentions").add(new JSONObject(true).fluentPut("userId", user.id)
                    .fluentPut("anchorId", room.getLongValue("anchorId")));
            tell(store, user, room, 3, null, null);
            return Json.of("1", true, "关注成功", null);
        });

        server.auth("api/appUser/score.json", req -> {
            JSONObject row = fanScore(store, req.user());
            String today = day(0);
            JSONArray marks = new JSONArray();
            for (int mark : LEVELS) {
                marks.add(new JSONObject(true).fluentPut("score", mark));
            }
            JSONObject object = new JSONObject(true);
            object.put("score", row.getIntValue("score"));
            object.put("scoreList", marks);
            object.put("shareStatus", today.equals(row.getString("shareDay")) ? 1 : 0);
            object.put("upStatus", today.equals(row.getString("upDay")) ? 1 : 0);
            object.put("sayStatus", today.equals(row.getString("sayDay")) ? 1 : 0);
            return Json.ok(object);
        });

        // The room's coupon offers; status 1 marks those the user took.
        server.auth("api/discount/userLiveDis.json", req -> {
            User user = req.user();
            String liveId = req.p("id") == null ? "" : req.p("id").trim();
            List<Object> out = new ArrayList<>();
            for (Object o : store.list("liveCoupons")) {
                JSONObject offer = (JSONObject) o;
                if (offer.getString("liveId").equals(liveId)) {
                    out.add(MallRoutes.pick(offer, "id", "amountDiscount", "limitDiscount")
                            .fluentPut("status", taken(store, user, offer) != null ? 1 : 0));
                }
            }
            return Json.ok(out);
        });

        server.auth("api/discount/get.json", req -> {
            User user = req.user();
            JSONObject offer = MallRoutes.byId(store.list("liveCoupons"), req.p("discountId"));
            if (offer == null) {
                return Json.fail("优惠券不存在");
            }
            if (taken(store, user, offer) != null) {
                return Json.fail("您已领取过该优惠券");
            }
            WalletRoutes.wallet(store, user);
            JSONObject room = room(store, offer.getString("liveId"));
            JSONObject coupon = new JSONObject(true);
            coupon.put("id", store.nextId());
            coupon.put("userId", user.id);
            coupon.put("status", 0);
            coupon.put("amountDiscount", offer.getString("amountDiscount"));
            coupon.put("limitDiscount", offer.getString("limitDiscount"));
            coupon.put("startTime", day(0));
            coupon.put("endTime", day(offer.getIntValue("days")));
            coupon.put("picture", room.getString("avatar"));
            coupon.put("liveId", offer.getString("liveId"));
            store.table("coupons").add(coupon);
            store.table("liveCouponsTaken").add(new JSONObject(true).fluentPut("userId", user.id)
                    .fluentPut("discountId", offer.getString("id")).fluentPut("couponId", coupon.getLongValue("id")));
            return Json.of("1", true, "领取成功", null);
        });

        server.route("api/comments/liveroom.json", req -> {
            JSONObject room = room(store, req.p("id"));
            if (room == null) {
                return Json.fail("直播间不存在");
            }
            return Json.ok(MallRoutes.page(comments(store, room), req));
        });
    }

    /** Scores a share of a live room (once a day, like the other tasks). */
    static void shared(Store store, User user) {
        score(store, user, "share", TASK_POINTS);
    }

    private static JSONObject room(Store store, String id) {
        return MallRoutes.byId(store.list("liveRooms"), id);
    }

    private static JSONObject viewer(Store store, User user, JSONObject room) {
        for (JSONObject row : store.rows("liveViewers", user)) {
            if (row.getString("liveId").equals(room.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject attention(Store store, User user, JSONObject room) {
        for (JSONObject row : store.rows("attentions", user)) {
            if (row.getLongValue("anchorId") == room.getLongValue("anchorId")) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject taken(Store store, User user, JSONObject offer) {
        for (JSONObject row : store.rows("liveCouponsTaken", user)) {
            if (row.getString("discountId").equals(offer.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject fanScore(Store store, User user) {
        List<JSONObject> rows = store.rows("fanScores", user);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JSONObject row = new JSONObject(true).fluentPut("userId", user.id).fluentPut("score", 0);
        store.table("fanScores").add(row);
        return row;
    }

    /** Adds the action's points unless it already scored today; answers the score row. */
    private static JSONObject score(Store store, User user, String action, int points) {
        JSONObject row = fanScore(store, user);
        String today = day(0);
        if (!today.equals(row.getString(action + "Day"))) {
            row.put(action + "Day", today);
            row.put("score", row.getIntValue("score") + points);
        }
        return row;
    }

    /** Level 1 up to the first mark, then one more past each mark, at most 4. */
    private static int level(int score) {
        int level = 1;
        for (int i = 0; i < LEVELS.length - 1; i++) {
            if (score > LEVELS[i]) {
                level++;
            }
        }
        return level;
    }

    /** An IMMessageResult to the room's group, sent in the user's name. */
    private static void tell(Store store, User user, JSONObject room, int type, String text, String level) {
        JSONObject msg = new JSONObject(true);
        msg.put("type", type);
        msg.put("nickname", user.nickName);
        msg.put("text", text);
        msg.put("level", level);
        store.imText(user.im, "Group", room.getString("imGroupAccount"), msg.toJSONString());
    }

    /** The buyers' comments of a room, newest first: the seed's and those on orders of the room's goods. */
    private static List<JSONObject> comments(Store store, JSONObject room) {
        String liveId = room.getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("liveComments")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("liveId").equals(liveId)) {
                out.add(MallRoutes.pick(c, "username", "userPic", "content", "createTime", "picList"));
            }
        }
        for (JSONObject c : store.table("comments")) {
            JSONObject g = MallRoutes.goods(store, c.getString("commodityId"));
            if (g != null && liveId.equals(g.getString("liveId"))) {
                JSONArray pictures = new JSONArray();
                for (Object p : c.getJSONArray("pictures")) {
                    pictures.add(new JSONObject(true).fluentPut("picturePath", ((JSONObject) p).getString("path")));
                }
                out.add(new JSONObject(true).fluentPut("username", c.getString("nickName"))
                        .fluentPut("userPic", c.getString("avatar")).fluentPut("content", c.getString("content"))
                        .fluentPut("createTime", c.getString("createTime")).fluentPut("picList", pictures));
            }
        }
        out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return out;
    }

    /** The date the given number of days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
