package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** A message stored by the IM stand-in; time is in seconds. */
public class ImMsg {
    public long seq;
    public String from;
    public String type;
    public String to;
    /** The group's type for a group message ("AVChatRoom" rooms list no conversation). */
    public String groupType;
    public long time;
    public JSONArray elems;

    /** The conversation this message belongs to, seen by the given identifier. */
    public String peerFor(String identifier) {
        return type.equals("C2C") && to.equals(identifier) ? from : to;
    }

    public JSONObject json() {
        JSONObject json = new JSONObject(true);
        json.put("seq", seq);
        json.put("from", from);
        json.put("type", type);
        json.put("to", to);
        json.put("groupType", groupType);
        json.put("time", time);
        json.put("elems", elems);
        return json;
    }
}
