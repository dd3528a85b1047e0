package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Coupons, bank cards, withdrawals, the VIP tab and invitations.
 * Table "coupons": {id, userId, status (0 unused, 1 used, 2 expired), amountDiscount, limitDiscount,
 * startTime, endTime ("yyyy-MM-dd"), picture, liveId (null: any goods)}.
 * Table "bankCards": {id, userId, name, bankName, bankAccount}.
 * Table "withdrawals": {id, userId, bankId, bankName, bankAccount, amount, type, status (1 pending,
 * 2 done), applyTime}.
 * Table "wallets": {userId, balance, totalProfit, totalGift, createTime}; made with the new user's
 * welcome pack by wallet().
 */
final class WalletRoutes {

    /** VIP levels by the number of users invited. */
    private static final String[] LEVELS = {"普通会员", "银卡会员", "金卡会员", "钻石会员"};
    private static final int[] LEVEL_INVITES = {0, 3, 10, 30};
    private static final String WELCOME_MONEY = "200.00";

    private WalletRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.auth("api/discount/userDis.json", req -> {
            User user = req.user();
            wallet(store, user);
            String today = day(0);
            int status = req.i("status", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : store.rows("coupons", user)) {
                String end = row.getString("endTime");
                if (row.getIntValue("status") == 0 && end != null && end.length() >= 10
                        && end.substring(0, 10).compareTo(today) < 0) {
                    row.put("status", 2);
                }
                if (row.getIntValue("status") == status) {
                    JSONObject coupon = new JSONObject(true);
                    coupon.putAll(row);
                    coupon.put("liveStatus", liveStatus(store, row.getString("liveId")));
                    out.add(0, coupon);
                }
            }
            return Json.ok(page(out, req.i("pageNumber", 1), req.i("pageSize", 10)));
        });

        server.auth("api/bank/list.json", req -> Json.ok(store.rows("bankCards", req.user())));

        server.auth("api/bank/add.json", req -> {
            User user = req.user();
            String name = trim(req.p("name"));
            String bankName = trim(req.p("bankName"));
            String account = trim(req.p("bankAccount")).replace(" ", "");
            if (name.isEmpty() || bankName.isEmpty() || account.isEmpty()) {
                return Json.fail("请填写完整的信息绑定银行卡");
            }
            if (!account.matches("\\d{16,19}")) {
                return Json.fail("请输入正确银行卡号");
            }
            for (JSONObject card : store.rows("bankCards", user)) {
                if (card.getString("bankAccount").equals(account)) {
                    return Json.fail("该银行卡已绑定");
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("id", store.nextId());
            card.put("userId", user.id);
            card.put("name", name);
            card.put("bankName", bankName);
            card.put("bankAccount", account);
            store.table("bankCards").add(card);
            return Json.of("1", true, "添加成功", card);
        });

        server.auth("api/bank/del.json", req -> {
            JSONObject card = card(store, req.user(), req.p("id"));
            if (card == null) {
                return Json.fail("银行卡不存在");
            }
            store.table("bankCards").remove(card);
            return Json.of("1", true, "删除成功", null);
        });

        server.auth("api/appUser/applyCash.json", req -> {
            User user = req.user();
            JSONObject wallet = wallet(store, user);
            JSONObject card = card(store, user, req.p("bankId"));
            if (card == null) {
                return Json.fail("请选择银行卡");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(trim(req.p("money"))).setScale(2, BigDecimal.ROUND_UNNECESSARY);
            } catch (RuntimeException e) {
                return Json.fail("请输入正确的金额");
            }
            if (money.signum() <= 0) {
                return Json.fail("请输入正确的金额");
            }
            BigDecimal balance = wallet.getBigDecimal("balance");
            if (money.compareTo(balance) > 0) {
                return Json.fail("余额不足，可提现金额" + balance.toPlainString());
            }
            wallet.put("balance", balance.subtract(money).toPlainString());
            JSONObject row = new JSONObject(true);
            row.put("id", store.nextId());
            row.put("userId", user.id);
            row.put("bankId", card.getLongValue("id"));
            row.put("bankName", card.getString("bankName"));
            row.put("bankAccount", card.getString("bankAccount"));
            row.put("amount", money.toPlainString());
            row.put("type", req.p("type"));
            row.put("status", 1);
            row.put("applyTime", now());
            store.table("withdrawals").add(row);
            return Json.of("1", true, "提现申请已提交", row);
        });

        server.auth("api/appUser/withdrawCash.json", req -> {
            User user = req.user();
            wallet(store, user);
            List<JSONObject> rows = store.rows("withdrawals", user);
            List<JSONObject> newestFirst = new ArrayList<>();
            for (JSONObject row : rows) {
                newestFirst.add(0, row);
            }
            return Json.ok(page(newestFirst, req.i("pageNumber", 1), req.i("pageSize", 20)));
        });

        server.auth("api/appUser/vipInfo.json", req -> {
            User user = req.user();
            JSONObject wallet = wallet(store, user);
            List<User> invited = invited(store, user);
            int invitation = invited.size();
            int today = 0;
            for (User u : invited) {
                if (u.createTime.startsWith(day(0))) {
                    today++;
                }
            }
            int level = 0;
            while (level + 1 < LEVELS.length && invitation >= LEVEL_INVITES[level + 1]) {
                level++;
            }
            boolean top = level == LEVELS.length - 1;
            int next = top ? LEVEL_INVITES[level] : LEVEL_INVITES[level + 1];
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            String monthProfit = wallet.getString("createTime").startsWith(month)
                    ? wallet.getString("totalProfit") : "0.00";

            JSONObject vip = new JSONObject(true);
            vip.put("id", String.valueOf(user.id));
            vip.put("nickname", user.nickName);
            vip.put("avatar", user.avatar);
            vip.put("invitationCode", user.invitationCode);
            vip.put("vip", LEVELS[level]);
            vip.put("nextVip", top ? LEVELS[level] : LEVELS[level + 1]);
            vip.put("upRate", top ? 100 : (invitation - LEVEL_INVITES[level]) * 100 / (next - LEVEL_INVITES[level]));
            vip.put("nextInvitation", String.valueOf(next - Math.min(invitation, next)));
            vip.put("invitation", String.valueOf(invitation));
            vip.put("todayInvitation", String.valueOf(today));
            vip.put("team", String.valueOf(team(store, user)));
            vip.put("balance", wallet.getString("balance"));
            vip.put("totalProfit", wallet.getString("totalProfit"));
            vip.put("totalGift", wallet.getString("totalGift"));
            vip.put("monthReal", monthProfit);
            vip.put("monthEstimate", monthProfit);
            vip.put("bankCount", String.valueOf(store.rows("bankCards", user).size()));
            return Json.ok(vip);
        });

        server.route("api/commodity/vip.json", req -> {
            List<JSONObject> goods = new ArrayList<>();
            for (Object o : store.list("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getBooleanValue("vip")) {
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"id", "title", "picturePath", "unitPrice", "originalPrice"}) {
                        item.put(key, g.get(key));
                    }
                    goods.add(item);
                }
            }
            return Json.ok(page(goods, req.i("pageNumber", 1), req.i("pageSize", 10)));
        });

        server.auth("api/appUser/inviteFriend.json", req -> {
            User user = req.user();
            JSONObject share = new JSONObject(true);
            share.put("title", user.nickName + "邀请你一起看直播、逛好物");
            share.put("description", "注册时填写邀请码 " + user.invitationCode + "，新人礼包等你来领");
            share.put("webpageUrl", store.url("api/view/invite.jhtml?code=" + user.invitationCode));
            share.put("thumbUrl", user.avatar);
            return Json.ok(share);
        });

        // The page the invitation share links to.
        server.route("api/view/invite.jhtml", req -> {
            String code = trim(req.p("code")).replaceAll("[^A-Za-z0-9]", "");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>好友邀请</title></head><body>"
                    + "<h3>好友邀请你注册</h3><p>注册时填写邀请码：<b>" + code + "</b></p></body></html>";
        });

        server.auth("api/appUser/invitation.json", req -> {
            JSONArray out = new JSONArray();
            for (User u : invited(store, req.user())) {
                JSONObject row = new JSONObject(true);
                row.put("nickname", u.nickName);
                row.put("avatar", u.avatar);
                row.put("createTime", u.createTime);
                out.add(0, row);
            }
            return Json.ok(out);
        });
    }

    /**
     * The user's wallet row. The first read gives the welcome pack: a balance to withdraw from and
     * coupons for every tab (two unused, one used, one expired).
     */
    static JSONObject wallet(Store store, User user) {
        List<JSONObject> rows = store.rows("wallets", user);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JSONObject wallet = new JSONObject(true);
        wallet.put("userId", user.id);
        wallet.put("balance", WELCOME_MONEY);
        wallet.put("totalProfit", WELCOME_MONEY);
        wallet.put("totalGift", WELCOME_MONEY);
        wallet.put("createTime", now());
        store.table("wallets").add(wallet);
        addCoupon(store, user, 2, "30", "3", "1", -60, -30);
        addCoupon(store, user, 1, "199", "20", "2", -10, 20);
        addCoupon(store, user, 0, "50", "5", null, 0, 30);
        addCoupon(store, user, 0, "99", "10", "1", 0, 30);
        return wallet;
    }

    private static void addCoupon(Store store, User user, int status, String limit, String amount, String liveId,
                                  int startDay, int endDay) {
        JSONObject coupon = new JSONObject(true);
        coupon.put("id", store.nextId());
        coupon.put("userId", user.id);
        coupon.put("status", status);
        coupon.put("amountDiscount", amount);
        coupon.put("limitDiscount", limit);
        coupon.put("startTime", day(startDay));
        coupon.put("endTime", day(endDay));
        coupon.put("picture", store.url(liveId == null ? "files/coupon.png" : "files/room-" + liveId + "-avatar.png"));
        coupon.put("liveId", liveId);
        store.table("coupons").add(coupon);
    }

    /** 1 when the coupon's live room is on air. */
    private static int liveStatus(Store store, String liveId) {
        for (Object o : store.list("liveRooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getString("id").equals(liveId)) {
                return room.getIntValue("status");
            }
        }
        return 0;
    }

    private static JSONObject card(Store store, User user, String id) {
        for (JSONObject card : store.rows("bankCards", user)) {
            if (card.getString("id").equals(trim(id))) {
                return card;
            }
        }
        return null;
    }

    /** The users who registered with this user's invitation code, oldest first. */
    private static List<User> invited(Store store, User user) {
        List<User> out = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.inviterId == user.id) {
                out.add(u);
            }
        }
        out.sort((a, b) -> Long.compare(a.id, b.id));
        return out;
    }

    /** Everyone invited by the user and, in turn, by those users. */
    private static int team(Store store, User user) {
        int n = 0;
        for (User u : invited(store, user)) {
            n += 1 + team(store, u);
        }
        return n;
    }

    /** One page (from 1) of a list; past the end an empty list. */
    static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(pageSize, 0), all.size())));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The date the given number of days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
