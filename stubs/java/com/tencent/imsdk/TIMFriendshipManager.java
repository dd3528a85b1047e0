/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Profiles (nickname, face URL) of IM users, from the accounts on the server. */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> callBack) {
        ImRelay.call("im/profile", ImRelay.params(), null, answer -> {
            List<TIMUserProfile> list = profiles(answer);
            if (list.isEmpty()) {
                callBack.onError(70107, "用户帐号不存在");
            } else {
                callBack.onSuccess(list.get(0));
            }
        }, callBack::onError);
    }

    /** Profiles of the known identifiers among ids; forceUpdate makes no difference here. */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            joined.append(joined.length() == 0 ? "" : ",").append(id);
        }
        ImRelay.call("im/profile", ImRelay.params("ids", joined.toString()), null,
                answer -> callBack.onSuccess(profiles(answer)), callBack::onError);
    }

    private static List<TIMUserProfile> profiles(JSONObject answer) throws org.json.JSONException {
        JSONArray array = answer.getJSONArray("profiles");
        List<TIMUserProfile> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            list.add(new TIMUserProfile(p.getString("identifier"), p.getString("nickName"), p.optString("faceUrl")));
        }
        return list;
    }
}
