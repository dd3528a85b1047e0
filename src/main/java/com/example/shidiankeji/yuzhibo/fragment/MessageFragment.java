/*
 * Lists the user's chat conversations in two places: a RecyclerView filled from
 * IMUtil.getConversationList through MessageAdapter, and the IM UIKit ConversationLayout, styled
 * by customizeConversation. A tap in either list opens CustomerServiceActivity with the peer id
 * under "csIm" and the title under "title". On each resume the fragment logs in to IM if needed:
 * it first posts to the server for an identifier and userSig, then calls IMUtil.loginIM, and a
 * successful login reloads the list. getConversationData depends on the adapter that initView
 * creates.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.MessageListActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.adapter.MessageAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class MessageFragment extends BaseFragment {

    @OnClick(R.id.ll_message)
    public void StartMessage() {
        startActivity(MessageListActivity.class);
    }

    @BindView(R.id.rv_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    private MessageAdapter messageAdapter;

    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static MessageFragment getMessageFragment() {
        return new MessageFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initView must run before onResume's getConversationData, which clears and refills this
        // adapter.
        messageAdapter = new MessageAdapter(getContext(), R.layout.item_conversation_list);
        recyclerView.setAdapter(messageAdapter);
        // Adapter rows report the peer and title directly. They use the same two Bundle keys as
        // the UIKit list, so CustomerServiceActivity reads both the same way.
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String peer, String title) {
                Bundle bundle = new Bundle();
                bundle.putString("csIm", peer);
                bundle.putString("title", title);
                startActivity(CustomerServiceActivity.class, bundle);
            }
        });

        // initDefault prepares the UIKit list before customizeConversation changes its title bar
        // and item style.
        conversationLayout.initDefault();
        customizeConversation(conversationLayout);
        //点击事件

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                String title = conversationInfo.getTitle();
                // The conversation's own id is the peer, so one without a last message opens too.
                String peer = conversationInfo.getId();
                //打开聊天界面
                Bundle bundle = new Bundle();
                bundle.putString("csIm", peer);
                bundle.putString("title", title);
                startActivity(CustomerServiceActivity.class, bundle);
            }
        });

    }

    /**
     * Static and stateless, so it gives any ConversationLayout the same look: a hidden title bar,
     * round avatars, and false passed to disableItemUnreadDot so unread dots are not turned off.
     */
    public static void customizeConversation(final ConversationLayout layout) {
        //会话界面标题栏
        layout.getTitleBar().setVisibility(View.GONE);
        //会话界面列表
        ConversationListLayout conversationList = layout.getConversationList();
        //设置会话左侧头像考虑为圆角
        conversationList.enableItemRoundIcon(true);
        conversationList.disableItemUnreadDot(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs in to IM only when not already logged in. getConversationData below does not wait
        // for a login started here: the login's success reads the list again.
        if (!IMUtil.isLoginIM()) {
            getIMLoginInfo();
        }
        getConversationData();
    }

    private void getConversationData() {
        // clear followed by addAll replaces the content, so repeated calls from onResume and from
        // login success do not stack duplicates; an empty list leaves the adapter empty.
        List<TIMMessage> list = IMUtil.getConversationList();
        messageAdapter.clear();
        messageAdapter.addAll(list);
    }

    private void getIMLoginInfo() {
        Http.http().url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult result) {
                        // A response marked unsuccessful shows the server message and skips login;
                        // transport failures show their description below.
                        if (result.isSuccess()) {
                            loginIM(result.getObject().getIdentifier(), result.getObject().getUserSig());
                        } else {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String desc) {
                        toast(desc);
                    }
                });
    }

    private void loginIM(String identifier, String userSig) {
        IMUtil.loginIM(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Three known IM error codes map to fixed messages from IMUtil.STATE; any other
                // code shows the SDK's own description.
                if (code == IMUtil.STATE.OTHER_DEVICE_LOGIN.code) {
                    toast(IMUtil.STATE.OTHER_DEVICE_LOGIN.msg);
                } else if (code == IMUtil.STATE.SIGN_EXPIRED.code) {
                    toast(IMUtil.STATE.SIGN_EXPIRED.msg);
                } else if (code == IMUtil.STATE.LOGIN_PERMISSION_FAILED.code) {
                    toast(IMUtil.STATE.LOGIN_PERMISSION_FAILED.msg);
                } else {
                    toast(desc);
                }
            }

            @Override
            public void onSuccess() {
                // After login the conversation list is read again, filling the adapter that the
                // read at resume time may have left empty.
                getConversationData();
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_message;
    }
}
