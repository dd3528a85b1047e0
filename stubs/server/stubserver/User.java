package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** An account of the API stand-in. im is the user's IM identifier. */
public class User {
    public long id;
    public String phone;
    public String nickName;
    public String avatar;
    public String invitationCode;
    public long inviterId;
    public String im;
    /** When the account was made (server start for seeded users). */
    public String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    /** The profile fields the app shows. */
    public JSONObject json() {
        JSONObject json = new JSONObject(true);
        json.put("id", id);
        json.put("phone", phone);
        json.put("nickName", nickName);
        json.put("avatar", avatar);
        json.put("invitationCode", invitationCode);
        return json;
    }
}
