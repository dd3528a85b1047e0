/*
 * Registers the sign-in handlers against the shared Store. msg.json checks the phone's form and,
 * by type, whether the phone is registered before calling sendSms. Login and registration then
 * test the code through checkSms, after their other checks. Registration also needs an existing
 * user's invitation code, matched case-insensitively.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * SMS codes, login, registration and the IM credentials of the logged-in user.
 * SMS types, by caller: 1 register, 2 login, 3 new phone of a phone change, 4 current phone.
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.route("api/common/msg.json", req -> {
            String phone = req.p("phone");
            String type = req.p("type");
            if (phone == null || !phone.trim().matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            phone = phone.trim();
            boolean known = store.user(phone) != null;
            if (("1".equals(type) || "3".equals(type)) && known) {
                return Json.fail("1".equals(type) ? "该手机号已注册，请直接登录" : "该手机号已绑定其他账号");
            }
            if (("2".equals(type) || "4".equals(type)) && !known) {
                return Json.fail("该手机号未注册，请先注册");
            }
            store.sendSms(phone);
            return Json.of("1", true, "验证码已发送", null);
        });

        server.route("api/auth/login.json", req -> {
            String phone = req.p("phone") == null ? "" : req.p("phone").trim();
            User user = store.user(phone);
            if (user == null) {
                return Json.fail("该手机号未注册，请先注册");
            }
            if (!store.checkSms(phone, req.p("code"))) {
                return Json.fail("验证码错误");
            }
            return loggedIn(store, user, "登录成功");
        });

        server.route("api/auth/regByPhone.json", req -> {
            String phone = req.p("phone") == null ? "" : req.p("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            if (store.user(phone) != null) {
                return Json.fail("该手机号已注册，请直接登录");
            }
            User inviter = null;
            for (User u : store.users.values()) {
                if (u.invitationCode.equalsIgnoreCase(String.valueOf(req.p("invitationCode")).trim())) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                return Json.fail("邀请码不存在");
            }
            if (!store.checkSms(phone, req.p("code"))) {
                return Json.fail("验证码错误");
            }
            User user = store.addUser(phone);
            user.inviterId = inviter.id;
            return loggedIn(store, user, "注册成功");
        });

        server.auth("api/appUser/im.json", req -> {
            User user = req.user();
            JSONObject im = new JSONObject(true);
            im.put("identifier", user.im);
            im.put("userSig", store.imSig(user.im));
            return Json.ok(im);
        });
    }

    /** The RegisterBean the app keeps: the user with the token it sends as "authentication". */
    private static JSONObject loggedIn(Store store, User user, String message) {
        JSONObject object = user.json();
        object.put("authentication", store.issueToken(user));
        return Json.of("1", true, message, object);
    }
}
