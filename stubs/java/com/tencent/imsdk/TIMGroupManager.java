/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk): a small client relaying through the API stand-in (stubs/server, ImRoutes). */
package com.tencent.imsdk;

/** Groups on the IM server: create, join, quit. */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public static class CreateGroupParam {
        private final String type;
        private final String name;
        private String groupId = "";

        /** type is e.g. "AVChatRoom"; the server picks an id unless one is set. */
        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }

    /** Answers the new group's id. */
    public void createGroup(CreateGroupParam param, final TIMValueCallBack<String> callBack) {
        ImRelay.call("im/group/create", ImRelay.params("groupId", param.groupId, "groupType", param.type, "name", param.name), null,
                answer -> callBack.onSuccess(answer.getString("groupId")), callBack::onError);
    }

    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        ImRelay.call("im/group/join", ImRelay.params("groupId", groupId), null, answer -> callBack.onSuccess(), callBack::onError);
    }

    public void quitGroup(String groupId, final TIMCallBack callBack) {
        ImRelay.call("im/group/quit", ImRelay.params("groupId", groupId), null, answer -> callBack.onSuccess(), callBack::onError);
    }
}
