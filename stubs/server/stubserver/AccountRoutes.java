/*
 * Registers the account handlers on the server, each a lambda that reads request parameters
 * through Req and writes into the shared Store's users, tokens and tables. A phone change takes
 * two calls in order. validPhone puts the user's id in a set held only in register's closure, and
 * modifyPhone refuses without it, then clears it and rekeys store.users under the new phone. Add,
 * edit and delete each end in settleDefault, which reuses the sort in addresses to pick the newest
 * row when no default remains. The version route reads the leading digits of each dotted part, so
 * "1.2beta" counts as 1.2, and it answers code 20001 when the client is not older.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's profile, phone change, version check, logout, shipping addresses and the area tree.
 * Table "addresses": {id, userId, name, phone, address (region), detailAddress, isDefault (1/0)};
 * a user with addresses always has exactly one default, listed first.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();
        // Users whose current phone passed validPhone; modifyPhone takes it once.
        final Set<Long> phoneValidated = new HashSet<>();

        // The APK the version answer names: a placeholder file, not a real package.
        JSONObject version = store.seed.getJSONObject("version");
        String apk = version.getString("url");
        store.files.put(apk.substring(apk.lastIndexOf('/') + 1),
                ("placeholder APK " + version.getString("version")).getBytes(StandardCharsets.UTF_8));

        server.auth("api/appUser/info.json", req -> {
            User user = req.user();
            JSONObject info = user.json();
            List<JSONObject> addresses = addresses(store, user);
            if (!addresses.isEmpty()) {
                info.put("address", addresses.get(0));
            }
            return Json.ok(info);
        });

        server.auth("api/appUser/modify.json", req -> {
            User user = req.user();
            String nickName = req.p("nickName");
            String avatar = req.p("avatar");
            if (nickName != null && nickName.trim().isEmpty()) {
                return Json.fail("昵称不能为空");
            }
            if (avatar != null && avatar.trim().isEmpty()) {
                return Json.fail("请上传头像");
            }
            if (nickName != null) {
                user.nickName = nickName.trim();
            }
            if (avatar != null) {
                user.avatar = avatar.trim();
            }
            return Json.of("1", true, "修改成功", user.json());
        });

        server.auth("api/appUser/validPhone.json", req -> {
            User user = req.user();
            String phone = req.p("phone") == null ? "" : req.p("phone").trim();
            if (!phone.equals(user.phone)) {
                return Json.fail("手机号与当前账号不符");
            }
            if (!store.checkSms(phone, req.p("code"))) {
                return Json.fail("验证码错误");
            }
            phoneValidated.add(user.id);
            return Json.of("1", true, "验证成功", null);
        });

        server.auth("api/appUser/modifyPhone.json", req -> {
            User user = req.user();
            String phone = req.p("phone") == null ? "" : req.p("phone").trim();
            if (!phoneValidated.contains(user.id)) {
                return Json.fail("请先验证当前手机号");
            }
            if (!phone.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            if (store.user(phone) != null) {
                return Json.fail("该手机号已绑定其他账号");
            }
            if (!store.checkSms(phone, req.p("code"))) {
                return Json.fail("验证码错误");
            }
            phoneValidated.remove(user.id);
            store.users.remove(user.phone);
            user.phone = phone;
            store.users.put(phone, user);
            return Json.of("1", true, "手机号修改成功", null);
        });

        server.route("api/common/version.json", req -> {
            JSONObject latest = store.seed.getJSONObject("version");
            if (compareVersions(latest.getString("version"), req.p("version")) <= 0) {
                return Json.of("20001", true, "暂无更新版本", null);
            }
            return Json.of("1", true, "发现新版本", latest);
        });

        server.auth("api/appUser/logout.json", req -> {
            store.tokens.remove(req.header("authentication"));
            return Json.of("1", true, "退出成功", null);
        });

        server.auth("api/address/list.json", req -> Json.ok(addresses(store, req.user())));

        server.auth("api/address/viewRecipient.json", req -> {
            JSONObject row = address(store, req.user(), req.p("id"));
            return row == null ? Json.fail("地址不存在") : Json.ok(row);
        });

        server.auth("api/address/add.json", req -> {
            User user = req.user();
            if (missing(req, "name", "phone", "address", "detailAddress")) {
                return Json.fail("请输入完整的信息");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", store.nextId());
            row.put("userId", user.id);
            fill(row, req);
            store.table("addresses").add(row);
            settleDefault(store, user, row);
            return Json.of("1", true, "添加成功", row);
        });

        server.auth("api/address/edit.json", req -> {
            User user = req.user();
            JSONObject row = address(store, user, req.p("id"));
            if (row == null) {
                return Json.fail("地址不存在");
            }
            if (missing(req, "name", "phone", "address", "detailAddress")) {
                return Json.fail("请输入完整的信息");
            }
            fill(row, req);
            settleDefault(store, user, row);
            return Json.of("1", true, "修改成功", row);
        });

        server.auth("api/address/del.json", req -> {
            User user = req.user();
            JSONObject row = address(store, user, req.p("id"));
            if (row == null) {
                return Json.fail("地址不存在");
            }
            store.table("addresses").remove(row);
            settleDefault(store, user, null);
            return Json.of("1", true, "删除成功", null);
        });

        // The children of one area id; no id gives the provinces, a leaf an empty list.
        server.route("api/common/area.json", req -> {
            long parent = req.i("id", 0);
            JSONArray children = new JSONArray();
            for (Object o : store.list("areas")) {
                JSONObject area = (JSONObject) o;
                if (area.getLongValue("parentId") == parent) {
                    children.add(area);
                }
            }
            return Json.ok(children);
        });
    }

    /** The user's addresses: the default first, then the newest. */
    static List<JSONObject> addresses(Store store, User user) {
        List<JSONObject> rows = store.rows("addresses", user);
        rows.sort((a, b) -> a.getIntValue("isDefault") != b.getIntValue("isDefault")
                ? b.getIntValue("isDefault") - a.getIntValue("isDefault")
                : Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return rows;
    }

    private static JSONObject address(Store store, User user, String id) {
        for (JSONObject row : store.rows("addresses", user)) {
            if (String.valueOf(row.getLongValue("id")).equals(id == null ? "" : id.trim())) {
                return row;
            }
        }
        return null;
    }

    private static boolean missing(Req req, String... names) {
        for (String name : names) {
            if (req.p(name) == null || req.p(name).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void fill(JSONObject row, Req req) {
        row.put("name", req.p("name").trim());
        row.put("phone", req.p("phone").trim());
        row.put("address", req.p("address").trim());
        row.put("detailAddress", req.p("detailAddress").trim());
        row.put("isDefault", "1".equals(req.p("isDefault")) ? 1 : 0);
    }

    /**
     * Keeps one default: a row just made default clears the others; with none left the newest
     * address becomes the default.
     */
    private static void settleDefault(Store store, User user, JSONObject changed) {
        List<JSONObject> rows = new ArrayList<>(store.rows("addresses", user));
        if (changed != null && changed.getIntValue("isDefault") == 1) {
            for (JSONObject row : rows) {
                if (row != changed) {
                    row.put("isDefault", 0);
                }
            }
        }
        for (JSONObject row : rows) {
            if (row.getIntValue("isDefault") == 1) {
                return;
            }
        }
        if (!rows.isEmpty()) {
            addresses(store, user).get(0).put("isDefault", 1);
        }
    }

    /** Compares dotted versions ("1.1.0" > "1.0"); a missing or unreadable one counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
