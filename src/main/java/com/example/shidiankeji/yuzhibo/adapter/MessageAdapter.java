/*
 * Shows one conversation row per TIMMessage, using the layoutResId the caller supplies. The peer's
 * nickname, the message time and the avatar come from a profile lookup through IMUtil, not from
 * the message itself, and they fill the row only when that lookup succeeds. A tap on ll_custom
 * gives the listener the conversation peer and the name currently on screen.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends BaseRecycleViewAdapter<TIMMessage> {
    private static final String TAG = "MessageAdapter";

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final TIMMessage data) {
        // Captured before the asynchronous call, so the callback formats this message's time.
        // timestamp() is in seconds, hence the ×1000 below; for example, 5 becomes 5000 ms.
        final long timestamp = data.timestamp();
        // Peer of the message's conversation, captured for the click handler.
        final String peer = data.getConversation().getPeer();
        // The profile lookup is asynchronous. Name, time and avatar are filled in only from
        // onSuccess, and until then the row keeps whatever the view already showed. The row is
        // tagged with its message, so an answer that comes after the row was bound again is dropped.
        helper.itemView.setTag(data);
        IMUtil.getUsersProfile(data.getConversation().getPeer(), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError: " + code + ":" + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (timUserProfiles == null || timUserProfiles.isEmpty() || helper.itemView.getTag() != data) {
                    return;
                }
                // Only the first profile in the returned list is used.
                helper.setText(R.id.tv_cs_name, timUserProfiles.get(0).getNickName());
                helper.setText(R.id.tv_time, IMUtil.getDateToString(timestamp * 1000, "yyyy-MM-dd HH:mm:ss"));
                GlideUtil.loadAvatar(mContext, timUserProfiles.get(0).getFaceUrl(), (CircleImageView) helper.getView(R.id.civ_avatar));
            }
        });


        helper.setOnClickListener(R.id.ll_custom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read from the view at tap time, so a tap before onSuccess passes whatever
                    // the name view holds then.
                    TextView tvcsName = (TextView) helper.getView(R.id.tv_cs_name);
                    listener.onItemClick(peer, tvcsName.getText().toString());
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * id is the conversation peer and name is the nickname shown in the row.
         */
        void onItemClick(String id, String name);
    }
}
