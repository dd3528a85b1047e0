package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders, their payment requests, after-sale, logistics and comments, and file uploads.
 * Table "orders": one row per order, status 0 to pay, 1 paid (to ship), 2 shipped, 3 received,
 * 4 after-sale; type 1 ordinary goods (coupons, returns, comments), 2 other goods. Table
 * "comments": {id, userId, orderId, commodityId, nickName, avatar, content, pictures, createTime}.
 * Payment stays with the pay services (unpaid here); paid, ship and receive are the pay notify's,
 * the merchant's and the courier's parts.
 */
public final class OrderRoutes {

    private static final String ALIPAY_APP_ID = "ALIPAY_APP_ID";
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";
    private static final String WECHAT_MCH_ID = "WECHAT_MCH_ID";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The merchant's signing keys of this server run: RSA2 for Alipay, the API key for WeChat. */
    private static KeyPair alipayKey;
    private static final String WECHAT_KEY = new BigInteger(128, RANDOM).toString(16);

    private OrderRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.auth("api/order/commodityToPay.json", req -> {
            JSONObject g = MallRoutes.goods(store, req.p("commodityId"));
            if (g == null) {
                return Json.fail("商品不存在");
            }
            JSONObject object = new JSONObject(true);
            object.put("commodity", MallRoutes.pick(g, "id", "title", "picturePath", "unitPrice", "postage", "freePostage"));
            for (JSONObject a : store.rows("addresses", req.user())) {
                if (a.getIntValue("isDefault") == 1) {
                    object.put("defaultAddress", MallRoutes.pick(a, "id", "name", "phone", "address", "detailAddress"));
                }
            }
            return Json.ok(object);
        });

        server.auth("api/order/order.json", req -> {
            User user = req.user();
            JSONObject g = MallRoutes.goods(store, req.p("commodityId"));
            JSONObject address = row(store, "addresses", user, req.p("addressId"));
            int count = req.i("count", 1);
            if (g == null) {
                return Json.fail("商品不存在");
            }
            if (address == null) {
                return Json.fail("请选择收货地址");
            }
            if (!"AliPay".equals(req.p("payWay")) && !"WeiXin".equals(req.p("payWay"))) {
                return Json.fail("请选择支付方式");
            }
            if (count < 1 || count > g.getIntValue("stock")) {
                return Json.fail("库存不足");
            }
            JSONObject order = new JSONObject(true);
            order.put("id", store.nextId());
            order.put("userId", user.id);
            order.put("code", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getLongValue("id"));
            order.put("type", g.getIntValue("commodityType") == 1 ? 1 : 2);
            order.put("status", 0);
            order.put("commodityId", g.getLongValue("id"));
            order.put("count", count);
            order.put("title", g.getString("title"));
            order.put("picture", g.getString("picturePath"));
            order.put("unitPrice", g.getString("unitPrice"));
            order.put("originalPrice", g.getString("originalPrice"));
            order.put("freePostage", g.getIntValue("freePostage"));
            order.put("postage", g.getString("postage"));
            order.put("liveId", g.getString("liveId"));
            order.put("CSIM", g.getString("CSIM"));
            order.put("CSName", g.getString("CSName"));
            order.put("CSPhone", store.seed.getJSONObject("service").getString("phone"));
            order.put("createTime", now());
            setAddress(order, address);
            setPayWay(order, req.p("payWay"));
            price(order);
            store.table("orders").add(order);
            return Json.of("1", true, "下单成功", payInfo(order));
        });

        server.auth("api/order/toPay.json", req -> {
            User user = req.user();
            JSONObject order = row(store, "orders", user, req.p("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (order.getIntValue("status") != 0) {
                return Json.fail("订单已支付");
            }
            JSONObject object = new JSONObject(true);
            object.put("order", MallRoutes.pick(order, "id", "type", "title", "unitPrice", "payMoney", "freePostage",
                    "postage", "discountMoney").fluentPut("picturePath", order.getString("picture")));
            JSONObject orderAddress = new JSONObject(true);
            orderAddress.put("id", order.get("addressId"));
            orderAddress.put("relativeName", order.get("relativeName"));
            orderAddress.put("relativePhone", order.get("relativePhone"));
            orderAddress.put("relativeAddress", order.get("relativeAddress"));
            orderAddress.put("addressDetail", order.get("addressDetail"));
            object.put("orderAddress", orderAddress);
            for (JSONObject a : store.rows("addresses", user)) {
                if (a.getIntValue("isDefault") == 1) {
                    object.put("userAddress", MallRoutes.pick(a, "id", "name", "phone", "address", "detailAddress"));
                }
            }
            JSONArray disCounts = new JSONArray();
            for (JSONObject c : coupons(store, user, order)) {
                disCounts.add(MallRoutes.pick(c, "id", "limitDiscount", "amountDiscount"));
            }
            object.put("disCounts", disCounts);
            return Json.ok(object);
        });

        // Pays an unpaid order: a new address or coupon (discountId) is applied and the amount
        // priced again before the pay request is issued.
        server.auth("api/order/orderPay.json", req -> {
            User user = req.user();
            JSONObject order = row(store, "orders", user, req.p("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (order.getIntValue("status") != 0) {
                return Json.fail("订单已支付");
            }
            if (!"AliPay".equals(req.p("payWay")) && !"WeiXin".equals(req.p("payWay"))) {
                return Json.fail("请选择支付方式");
            }
            String addressId = req.p("addressId");
            JSONObject address = null;
            if (addressId != null && !addressId.trim().isEmpty()) {
                address = row(store, "addresses", user, addressId);
                if (address == null) {
                    return Json.fail("收货地址不存在");
                }
            }
            String discountId = req.p("discountId");
            JSONObject coupon = null;
            if (discountId != null && !discountId.trim().isEmpty()) {
                for (JSONObject c : coupons(store, user, order)) {
                    if (c.getString("id").equals(discountId.trim())) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return Json.fail("该优惠券不可用");
                }
            }
            if (address != null) {
                setAddress(order, address);
            }
            if (coupon != null) {
                JSONObject held = row(store, "coupons", user, order.getString("discountId"));
                if (held != null) {
                    held.put("status", 0);
                }
                coupon.put("status", 1);
                order.put("discountId", coupon.getString("id"));
                order.put("discountMoney", money(coupon.getBigDecimal("amountDiscount")));
                price(order);
            }
            setPayWay(order, req.p("payWay"));
            return Json.ok(payInfo(order));
        });

        // status 0 to pay, 1 to ship, 2 shipped, 3 completed, 4 after-sale; newest first.
        server.auth("api/order/list.json", req -> {
            int status = req.i("status", 3);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject order : store.rows("orders", req.user())) {
                if (order.getIntValue("status") == status) {
                    out.add(0, MallRoutes.pick(order, "id", "title", "picture", "payMoney", "status"));
                }
            }
            return Json.ok(MallRoutes.page(out, req));
        });

        server.auth("api/order/orderDetail.json", req -> {
            JSONObject order = row(store, "orders", req.user(), req.p("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            return Json.ok(MallRoutes.pick(order, "id", "status", "type", "title", "picture", "code", "unitPrice",
                    "originalPrice", "freePostage", "postage", "payWay", "createTime", "logisticsCode", "CSPhone"));
        });

        // An order in progress (paid or shipped) stays; an unpaid one gives its coupon back.
        server.auth("api/order/del.json", req -> {
            User user = req.user();
            JSONObject order = row(store, "orders", user, req.p("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            int status = order.getIntValue("status");
            if (status == 1 || status == 2) {
                return Json.fail("订单进行中，不能删除");
            }
            if (status == 0 && order.get("discountId") != null) {
                JSONObject coupon = row(store, "coupons", user, order.getString("discountId"));
                if (coupon != null) {
                    coupon.put("status", 0);
                }
            }
            store.table("orders").remove(order);
            return Json.of("1", true, "删除成功", null);
        });

        server.route("api/info/refundReason.json", req -> {
            JSONArray out = new JSONArray();
            for (Object reason : store.list("refundReasons")) {
                out.add(new JSONObject(true).fluentPut("reason", reason));
            }
            return Json.ok(out);
        });

        // A paid or shipped ordinary order goes to after-sale with one of the reasons.
        server.auth("api/order/afterSale.json", req -> {
            JSONObject order = row(store, "orders", req.user(), req.p("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (!store.list("refundReasons").contains(req.p("reason"))) {
                return Json.fail("请选择退货原因");
            }
            int status = order.getIntValue("status");
            if (status == 0) {
                return Json.fail("订单未支付");
            }
            if (status == 4) {
                return Json.fail("已申请售后，请勿重复提交");
            }
            if ((status != 1 && status != 2) || order.getIntValue("type") != 1) {
                return Json.fail("该订单不支持退货");
            }
            String time = now();
            order.put("status", 4);
            order.put("reason", req.p("reason"));
            order.put("applyTime", time);
            order.put("refundMoney", order.getString("payMoney"));
            JSONArray progress = new JSONArray();
            progress.add(new JSONObject(true).fluentPut("typeDesc", "等待商家处理").fluentPut("createTime", time));
            progress.add(new JSONObject(true).fluentPut("typeDesc", "提交退货申请").fluentPut("createTime", time));
            order.put("aftersalePro", progress);
            return Json.of("1", true, "退货申请已提交", null);
        });

        server.auth("api/order/afOrderDetail.json", req -> {
            JSONObject order = row(store, "orders", req.user(), req.p("orderId"));
            if (order == null || order.getIntValue("status") != 4) {
                return Json.fail("没有该订单的售后记录");
            }
            return Json.ok(MallRoutes.pick(order, "id", "title", "picture", "code", "unitPrice", "originalPrice",
                    "freePostage", "postage", "payWay", "createTime", "logisticsCode", "reason", "applyTime",
                    "refundMoney", "CSIM", "CSName", "aftersalePro"));
        });

        // The trace of the user's shipment with this tracking number, newest first.
        server.auth("api/order/kuaidi.json", req -> {
            for (JSONObject order : store.rows("orders", req.user())) {
                if (order.getString("logisticsCode") != null && order.getString("logisticsCode").equals(req.p("num"))) {
                    JSONObject result = MallRoutes.pick(order, "expName", "expPhone");
                    result.put("list", order.get("traces"));
                    return Json.ok(new JSONObject(true).fluentPut("result", result));
                }
            }
            return Json.fail("暂无物流信息");
        });

        server.auth("api/common/upload.json", req -> {
            Req.Upload file = req.file();
            if (file == null || file.data.length == 0) {
                return Json.fail("请选择要上传的文件");
            }
            return Json.of("1", true, "上传成功", store.saveFile(file.filename, file.data));
        });

        // One comment per received ordinary order, with the uploaded pictures (list[i].path).
        server.auth("api/order/comment.json", req -> {
            User user = req.user();
            JSONObject order = row(store, "orders", user, req.p("orderId"));
            String content = req.p("content") == null ? "" : req.p("content").trim();
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (order.getIntValue("status") != 3 || order.getIntValue("type") != 1) {
                return Json.fail("收货后才能评价");
            }
            if (order.getBooleanValue("commented")) {
                return Json.fail("该订单已评价");
            }
            if (content.isEmpty()) {
                return Json.fail("请输入评价内容");
            }
            JSONArray pictures = new JSONArray();
            for (int i = 0; req.p("list[" + i + "].type") != null; i++) {
                String path = req.p("list[" + i + "].path");
                if (path != null && !path.trim().isEmpty()) {
                    pictures.add(new JSONObject(true).fluentPut("type", req.i("list[" + i + "].type", 0)).fluentPut("path", path.trim()));
                }
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", store.nextId());
            comment.put("userId", user.id);
            comment.put("orderId", order.getLongValue("id"));
            comment.put("commodityId", order.getLongValue("commodityId"));
            comment.put("nickName", user.nickName);
            comment.put("avatar", user.avatar);
            comment.put("content", content);
            comment.put("pictures", pictures);
            comment.put("createTime", now());
            store.table("comments").add(comment);
            order.put("commented", true);
            return Json.of("1", true, "评价成功", null);
        });

        server.auth("api/order/userOrderCount.json", req -> {
            int[] counts = new int[5];
            for (JSONObject order : store.rows("orders", req.user())) {
                counts[order.getIntValue("status")]++;
            }
            JSONObject object = new JSONObject(true);
            object.put("waitPay", counts[0]);
            object.put("waitLogistics", counts[1]);
            object.put("waitConfirm", counts[2]);
            object.put("complete", counts[3]);
            object.put("refund", counts[4]);
            return Json.ok(object);
        });
    }

    /** The pay services' notify: an unpaid order is paid. */
    public static boolean paid(Store store, long orderId) {
        synchronized (store) {
            JSONObject order = order(store, orderId, 0);
            if (order != null) {
                order.put("status", 1);
                order.put("payTime", now());
            }
            return order != null;
        }
    }

    /** The merchant ships a paid order: a tracking number and the courier's first events. */
    public static boolean ship(Store store, long orderId) {
        synchronized (store) {
            JSONObject order = order(store, orderId, 1);
            if (order != null) {
                JSONObject service = store.seed.getJSONObject("service");
                String time = now();
                order.put("status", 2);
                order.put("logisticsCode", "ZT" + (7300000000L + orderId));
                order.put("expName", service.getString("expName"));
                order.put("expPhone", service.getString("expPhone"));
                JSONArray traces = new JSONArray();
                traces.add(new JSONObject(true).fluentPut("time", time).fluentPut("status", "快件已揽收，正在发往转运中心"));
                traces.add(new JSONObject(true).fluentPut("time", time).fluentPut("status", "商家已发货"));
                order.put("traces", traces);
            }
            return order != null;
        }
    }

    /** The courier delivers a shipped order; the order stands as received. */
    public static boolean receive(Store store, long orderId) {
        synchronized (store) {
            JSONObject order = order(store, orderId, 2);
            if (order != null) {
                order.put("status", 3);
                order.getJSONArray("traces").add(0, new JSONObject(true).fluentPut("time", now())
                        .fluentPut("status", "快件已签收，签收人：" + order.getString("relativeName")));
            }
            return order != null;
        }
    }

    /** The order with this id and status, or null. */
    private static JSONObject order(Store store, long orderId, int status) {
        for (JSONObject order : store.table("orders")) {
            if (order.getLongValue("id") == orderId && order.getIntValue("status") == status) {
                return order;
            }
        }
        return null;
    }

    /** The user's row of a table with this id, or null. */
    private static JSONObject row(Store store, String table, User user, String id) {
        for (JSONObject row : store.rows(table, user)) {
            if (row.getString("id").equals(id == null ? "" : id.trim())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The coupons an ordinary order can take: the one it holds and the user's unused ones in their
     * days, for any goods or the goods' live room, whose threshold the goods amount reaches.
     */
    private static List<JSONObject> coupons(Store store, User user, JSONObject order) {
        List<JSONObject> out = new ArrayList<>();
        if (order.getIntValue("type") != 1) {
            return out;
        }
        WalletRoutes.wallet(store, user);
        String today = now().substring(0, 10);
        BigDecimal goods = order.getBigDecimal("unitPrice").multiply(new BigDecimal(order.getIntValue("count")));
        for (JSONObject c : store.rows("coupons", user)) {
            boolean held = c.getString("id").equals(order.getString("discountId"));
            String start = c.getString("startTime");
            String end = c.getString("endTime");
            boolean open = c.getIntValue("status") == 0
                    && (start == null || start.substring(0, Math.min(10, start.length())).compareTo(today) <= 0)
                    && (end == null || end.substring(0, Math.min(10, end.length())).compareTo(today) >= 0);
            boolean goodsOk = c.getString("liveId") == null || c.getString("liveId").equals(order.getString("liveId"));
            if ((held || open) && goodsOk && c.getBigDecimal("limitDiscount").compareTo(goods) <= 0) {
                out.add(c);
            }
        }
        return out;
    }

    /** payMoney: unit price x count + postage - the coupon's discount. */
    private static void price(JSONObject order) {
        BigDecimal pay = order.getBigDecimal("unitPrice").multiply(new BigDecimal(order.getIntValue("count")));
        if (order.getIntValue("freePostage") != 1) {
            pay = pay.add(order.getBigDecimal("postage"));
        }
        if (order.get("discountMoney") != null) {
            pay = pay.subtract(order.getBigDecimal("discountMoney")).max(BigDecimal.ZERO);
        }
        order.put("payMoney", money(pay));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void setAddress(JSONObject order, JSONObject address) {
        order.put("addressId", address.getLongValue("id"));
        order.put("relativeName", address.getString("name"));
        order.put("relativePhone", address.getString("phone"));
        order.put("relativeAddress", address.getString("address"));
        order.put("addressDetail", address.getString("detailAddress"));
    }

    private static void setPayWay(JSONObject order, String payWay) {
        order.put("payChannel", payWay);
        order.put("payWay", "AliPay".equals(payWay) ? "支付宝" : "微信支付");
    }

    /** {payInfo}: Alipay's signed order string or WeChat's signed pay request, for the order's amount. */
    private static JSONObject payInfo(JSONObject order) throws Exception {
        Object info;
        if ("AliPay".equals(order.getString("payChannel"))) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", order.getString("code"));
            biz.put("total_amount", order.getString("payMoney"));
            biz.put("subject", order.getString("title"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("timeout_express", "30m");
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", ALIPAY_APP_ID);
            params.put("biz_content", biz.toJSONString());
            params.put("charset", "utf-8");
            params.put("format", "json");
            params.put("method", "alipay.trade.app.pay");
            params.put("sign_type", "RSA2");
            params.put("timestamp", now());
            params.put("version", "1.0");
            Signature rsa = Signature.getInstance("SHA256withRSA");
            // This RSA key pair is generated on the server's first pay request and is not a key
            // registered with Alipay. Alipay checks the signature against the merchant's
            // registered public key, so it would reject this order string.
            rsa.initSign(alipayKey().getPrivate());
            rsa.update(join(params, false).getBytes(StandardCharsets.UTF_8));
            params.put("sign", Base64.getEncoder().encodeToString(rsa.sign()));
            info = join(params, true);
        } else {
            Map<String, String> params = new TreeMap<>();
            params.put("appid", WECHAT_APP_ID);
            params.put("partnerid", WECHAT_MCH_ID);
            // WeChat Pay's app payment takes the prepayid that its unified order call returns.
            // This stub makes one up from the time and random bits instead. It also signs with an
            // API key it generates at start-up, so WeChat Pay would not accept this pay request.
            params.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date())
                    + new BigInteger(96, RANDOM).toString(16));
            params.put("package", "Sign=WXPay");
            params.put("noncestr", new BigInteger(128, RANDOM).toString(16));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            byte[] md5 = MessageDigest.getInstance("MD5").digest((join(params, false) + "&key=" + WECHAT_KEY)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : md5) {
                sign.append(String.format("%02X", b));
            }
            params.put("sign", sign.toString());
            params.put("signType", "MD5");
            info = JSON.toJSON(params);
        }
        return new JSONObject(true).fluentPut("payInfo", info);
    }

    private static String join(Map<String, String> params, boolean encode) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.append(out.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return out.toString();
    }

    private static synchronized KeyPair alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, RANDOM);
            alipayKey = generator.generateKeyPair();
        }
        return alipayKey;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
