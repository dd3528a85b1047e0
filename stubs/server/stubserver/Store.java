package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the API stand-in, seeded from seed.json ("{base}" in it becomes the server's
 * base URL). Endpoint files add their own collections here as public fields.
 */
public class Store {

    public final String base;
    /** The seed data: categories, goods, liveRooms, notices, areas, version, articles ... */
    public final JSONObject seed;

    public final Map<String, User> users = new LinkedHashMap<>();       // by phone
    public final Map<String, User> tokens = new HashMap<>();            // authentication token -> user
    public final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code sent
    public final Map<String, byte[]> files = new HashMap<>();           // name under files/ -> content

    // IM service
    public final List<ImMsg> imMsgs = new ArrayList<>();
    public final Map<String, ImGroup> imGroups = new HashMap<>();
    public final Map<String, String> imSigs = new HashMap<>();          // identifier -> userSig
    public final Map<String, String> imSessions = new HashMap<>();      // session -> identifier
    public final Set<String> imKicked = new HashSet<>();                // sessions ended by a newer login
    public final Map<String, Long> imRead = new HashMap<>();            // identifier|type:peer -> last read seq

    /**
     * Rows of the endpoint files' own state, by table name ("addresses", "coupons", "orders", ...):
     * each row is a JSONObject with the JSON names of the app's beans and a "userId".
     */
    public final Map<String, List<JSONObject>> tables = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long ids = 1000;
    private long imSeq = 0;

    /** An IM group: its type ("AVChatRoom" for live rooms), name and members. */
    public static class ImGroup {
        public String type;
        public String name;
        public final Set<String> members = new LinkedHashSet<>();
    }

    Store(String base) throws IOException {
        this.base = base;
        InputStream in = Store.class.getResourceAsStream("seed.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
        seed = JSON.parseObject(text, Feature.OrderedField);
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.id = j.getLongValue("id");
            u.phone = j.getString("phone");
            u.nickName = j.getString("nickName");
            u.avatar = j.getString("avatar");
            u.invitationCode = j.getString("invitationCode");
            u.im = j.getString("im");
            users.put(u.phone, u);
        }
        // Every live room has its chat group.
        for (Object o : seed.getJSONArray("liveRooms")) {
            JSONObject room = (JSONObject) o;
            ImGroup group = new ImGroup();
            group.type = "AVChatRoom";
            group.name = room.getString("title");
            User anchor = userById(room.getLongValue("anchorId"));
            if (anchor != null) {
                group.members.add(anchor.im);
            }
            imGroups.put(room.getString("imGroupAccount"), group);
        }
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table that belong to the user. */
    public synchronized List<JSONObject> rows(String name, User u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(name)) {
            if (row.getLongValue("userId") == u.id) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized long nextId() {
        return ++ids;
    }

    /** base + path, e.g. url("files/a.png"). */
    public String url(String path) {
        return base + path;
    }

    /** A seed list, e.g. list("goods"). */
    public JSONArray list(String key) {
        return seed.getJSONArray(key);
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized User userById(long id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByIm(String identifier) {
        for (User u : users.values()) {
            if (u.im.equals(identifier)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized User addUser(String phone) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.avatar = url("files/avatar-" + u.id + ".png");
        u.invitationCode = Long.toString(u.id * 7919 + 100000, 36).toUpperCase();
        u.im = "user" + u.id;
        users.put(phone, u);
        return u;
    }

    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** Generates a 6-digit code for the phone; printing it is the SMS gateway's part. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + ": 您的验证码是 " + code);
        return code;
    }

    /** The last code sent to the phone (what the user reads on the phone). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; a code works once. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file and answers its URL. */
    public synchronized String saveFile(String filename, byte[] data) {
        String name = nextId() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, data);
        return url("files/" + name);
    }

    public synchronized String imSig(String identifier) {
        String sig = imSigs.get(identifier);
        if (sig == null) {
            sig = new java.math.BigInteger(160, random).toString(36);
            imSigs.put(identifier, sig);
        }
        return sig;
    }

    /**
     * Stores an IM message: type "C2C" (peer = receiver's identifier) or "Group" (peer = group id);
     * elems are {"type":"Text","text"} or {"type":"Image","url","uuid"}.
     */
    public synchronized ImMsg imSend(String from, String type, String peer, JSONArray elems) {
        ImMsg m = new ImMsg();
        m.seq = ++imSeq;
        m.from = from;
        m.type = type;
        m.to = peer;
        if (type.equals("Group") && imGroups.containsKey(peer)) {
            m.groupType = imGroups.get(peer).type;
        }
        m.time = System.currentTimeMillis() / 1000;
        m.elems = elems;
        imMsgs.add(m);
        return m;
    }

    /** A text message from any identifier: how a second client or the server itself talks. */
    public ImMsg imText(String from, String type, String peer, String text) {
        JSONArray elems = new JSONArray();
        elems.add(new JSONObject(true).fluentPut("type", "Text").fluentPut("text", text));
        return imSend(from, type, peer, elems);
    }

    public ImMsg imImage(String from, String type, String peer, String url, String uuid) {
        JSONArray elems = new JSONArray();
        elems.add(new JSONObject(true).fluentPut("type", "Image").fluentPut("url", url).fluentPut("uuid", uuid));
        return imSend(from, type, peer, elems);
    }

    public synchronized long imLastSeq() {
        return imSeq;
    }
}
