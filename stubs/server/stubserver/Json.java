package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The app's answer envelope: {"code","message","success","object"}. Most callers test code "1" or
 * isSuccess(); a caller that waits for another code gets it through the code argument.
 */
public final class Json {

    private Json() {
    }

    public static JSONObject ok(Object object) {
        return ok(object, "1");
    }

    public static JSONObject ok(Object object, String code) {
        return of(code, true, "成功", object);
    }

    public static JSONObject fail(String message) {
        return fail(message, "0");
    }

    public static JSONObject fail(String message, String code) {
        return of(code, false, message, null);
    }

    public static JSONObject of(String code, boolean success, String message, Object object) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("message", message);
        json.put("success", success);
        if (object != null) {
            json.put("object", object);
        }
        return json;
    }
}
