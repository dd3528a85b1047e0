package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Home feed, notices, live list, categories, goods list and detail, and share data. Catalog data
 * comes from the seed; a share names the sharing user's invitation code. Pictures the data names
 * are PageRoutes' placeholders under files/.
 */
final class MallRoutes {

    private MallRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        server.route("api/common/advertise.json", req -> Json.ok(store.list("banners")));

        // Rows of two hot goods, each followed by a row of one on-air live room.
        server.route("api/commodity/hot.json", req -> {
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject g : goods(store)) {
                if (g.getBooleanValue("hot")) {
                    hot.add(g);
                }
            }
            List<JSONObject> rooms = liveRooms(store);
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < hot.size() || i / 2 < rooms.size(); i += 2) {
                if (i < hot.size()) {
                    JSONObject row = new JSONObject(true);
                    row.put("commodity", commodity(hot.get(i)));
                    if (i + 1 < hot.size()) {
                        row.put("commodity2", commodity(hot.get(i + 1)));
                    }
                    rows.add(row);
                }
                if (i / 2 < rooms.size()) {
                    rows.add(new JSONObject(true).fluentPut("liveroom", liveRoom(rooms.get(i / 2))));
                }
            }
            return Json.ok(page(rows, req));
        });

        server.route("api/notice/jade.json", req -> {
            List<Object> notices = new ArrayList<>(store.list("notices"));
            notices.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
            List<Object> out = new ArrayList<>();
            for (Object o : page(notices, req)) {
                JSONObject n = (JSONObject) o;
                out.add(pick(n, "id", "title", "brief", "createTime", "picturePath"));
            }
            return Json.ok(out);
        });

        server.route("api/notice/detail.jhtml", req -> {
            JSONObject n = byId(store.list("notices"), req.p("id"));
            if (n == null) {
                return null;
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                    + n.getString("title") + "</title></head><body><h3>" + n.getString("title") + "</h3><p>"
                    + n.getString("createTime") + "</p><img src=\"" + n.getString("picturePath")
                    + "\" width=\"100%\"><p>" + n.getString("content") + "</p></body></html>";
        });

        server.route("api/info/live.json", req -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject room : liveRooms(store)) {
                out.add(liveRoom(room));
            }
            return Json.ok(page(out, req));
        });

        // Without parentId the top categories, with it that category's children.
        server.route("api/commodity/category.json", req -> {
            String parent = req.p("parentId");
            long parentId = parent == null || parent.trim().isEmpty() ? 0 : Long.parseLong(parent.trim());
            List<Object> out = new ArrayList<>();
            for (Object o : store.list("categories")) {
                JSONObject c = (JSONObject) o;
                if (c.getLongValue("parentId") == parentId) {
                    out.add(pick(c, "id", "name", "picturePath"));
                }
            }
            return Json.ok(out);
        });

        // category is a keyword; categoryId a category or its parent; start/end bound the price;
        // direction orders by price.
        server.route("api/commodity/list.json", req -> {
            String keyword = trim(req.p("category"));
            String categoryId = trim(req.p("categoryId"));
            BigDecimal start = price(req.p("start"));
            BigDecimal end = price(req.p("end"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : goods(store)) {
                BigDecimal unit = g.getBigDecimal("unitPrice");
                if (!keyword.isEmpty() && !g.getString("title").contains(keyword) && !g.getString("name").contains(keyword)) {
                    continue;
                }
                if (!categoryId.isEmpty() && !inCategory(store, g, categoryId)) {
                    continue;
                }
                if ((start != null && unit.compareTo(start) < 0) || (end != null && unit.compareTo(end) > 0)) {
                    continue;
                }
                found.add(g);
            }
            if (req.p("direction") != null) {
                final int sign = "DESC".equalsIgnoreCase(req.p("direction")) ? -1 : 1;
                found.sort((a, b) -> sign * a.getBigDecimal("unitPrice").compareTo(b.getBigDecimal("unitPrice")));
            }
            List<Object> out = new ArrayList<>();
            for (JSONObject g : found) {
                out.add(commodity(g));
            }
            return Json.ok(page(out, req));
        });

        server.route("api/commodity/detail.json", req -> {
            JSONObject g = goods(store, req.p("id"));
            if (g == null) {
                return Json.fail("商品不存在");
            }
            return Json.ok(pick(g, "id", "title", "name", "unitPrice", "originalPrice", "commodityService",
                    "commodityType", "detailPic", "liveId", "CSIM", "CSName", "picList"));
        });

        // type 0 shares goods, type 1 a live room (which counts for the room's daily share task).
        server.auth("api/appUser/share.json", req -> {
            JSONObject target = shared(store, req);
            if (target == null) {
                return Json.fail("分享内容不存在");
            }
            boolean room = "1".equals(req.p("type"));
            String code = req.user().invitationCode;
            JSONObject share = new JSONObject(true);
            share.put("webpageUrl", store.url("api/view/share.jhtml?type=" + (room ? 1 : 0) + "&id="
                    + target.getString("id") + "&inviter=" + code));
            share.put("path", (room ? "pages/live/room?id=" : "pages/goods/detail?id=") + target.getString("id")
                    + "&inviter=" + code);
            share.put("title", target.getString("title"));
            share.put("description", room ? target.getString("introduce") : "￥" + target.getString("unitPrice")
                    + " " + target.getString("commodityService"));
            share.put("thumbUrl", room ? target.getJSONArray("picList").getJSONObject(0).getString("picture_path")
                    : target.getString("picturePath"));
            if (room) {
                LiveRoutes.shared(store, req.user());
            }
            return Json.ok(share);
        });

        // The QR code image of the same share (a placeholder picture under files/).
        server.auth("api/appUser/shareWithQRCode.json", req -> {
            JSONObject target = shared(store, req);
            if (target == null) {
                return Json.fail("分享内容不存在");
            }
            String type = "1".equals(req.p("type")) ? "1" : "0";
            if (type.equals("1")) {
                LiveRoutes.shared(store, req.user());
            }
            return Json.ok(store.url("files/qr-" + type + "-" + target.getString("id") + "-"
                    + req.user().invitationCode + ".png"));
        });

        // The page a share link opens outside the app.
        server.route("api/view/share.jhtml", req -> {
            JSONObject target = shared(store, req);
            if (target == null) {
                return null;
            }
            boolean room = "1".equals(req.p("type"));
            String picture = room ? target.getJSONArray("picList").getJSONObject(0).getString("picture_path")
                    : target.getString("picturePath");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                    + target.getString("title") + "</title></head><body><img src=\"" + picture + "\" width=\"100%\"><h3>"
                    + target.getString("title") + "</h3><p>"
                    + (room ? target.getString("introduce") : "￥" + target.getString("unitPrice"))
                    + "</p><p>邀请码：" + req.p("inviter") + "</p></body></html>";
        });
    }

    /** The seed goods. */
    static List<JSONObject> goods(Store store) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("goods")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static JSONObject goods(Store store, String id) {
        return byId(store.list("goods"), id);
    }

    /** On-air live rooms. */
    private static List<JSONObject> liveRooms(Store store) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("liveRooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getIntValue("status") == 1) {
                out.add(room);
            }
        }
        return out;
    }

    private static JSONObject shared(Store store, Req req) {
        return byId(store.list("1".equals(req.p("type")) ? "liveRooms" : "goods"), req.p("id"));
    }

    private static JSONObject commodity(JSONObject g) {
        return pick(g, "id", "title", "picturePath", "unitPrice", "originalPrice");
    }

    private static JSONObject liveRoom(JSONObject room) {
        return pick(room, "id", "name", "title", "address", "avatar", "view", "picList");
    }

    private static boolean inCategory(Store store, JSONObject g, String categoryId) {
        if (g.getString("categoryId").equals(categoryId)) {
            return true;
        }
        JSONObject c = byId(store.list("categories"), g.getString("categoryId"));
        return c != null && categoryId.equals(c.getString("parentId"));
    }

    static JSONObject byId(JSONArray rows, String id) {
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (row.getString("id").equals(trim(id))) {
                return row;
            }
        }
        return null;
    }

    static JSONObject pick(JSONObject row, String... names) {
        JSONObject out = new JSONObject(true);
        for (String name : names) {
            if (row.containsKey(name)) {
                out.put(name, row.get(name));
            }
        }
        return out;
    }

    /** One page of pageNumber (from 1) and pageSize (10 when missing). */
    static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.i("pageSize", 10));
        int from = (Math.max(1, req.i("pageNumber", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static BigDecimal price(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
