/*
 * Shows a chat conversation in a RecyclerView with four kinds of row: sent text, sent image,
 * received text and received image. getItemViewType picks the view type from the message's type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then hands the holder to
 * one of four bind methods, chosen by the holder's class. Each bind method fills in the message
 * body and loads the avatar through an asynchronous IM profile lookup. Sent rows also get a
 * send-state indicator, and every row shows its time only when isShowTimestamp allows it. All
 * messages live in one list, which callers extend at the front or the back.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ChatMessageBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMDateFormat;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.widget.MsgStateView;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChatMessageAdapter";
    /**
     * Never null, because it is created here and never reassigned, so the null checks below always
     * pass. Position 0 is the first row shown.
     */
    private List<ChatMessageBean> mData = new ArrayList<>();
    /**
     * Used to load images and, in setFriendFace, to skip loading when it is an Activity that has
     * been destroyed.
     */
    private Context context;
    private OnPhotoClickListener onPhotoClickListener;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Puts one message before all the others; for example, a list of 3 becomes 4 with the new
     * message at position 0. Null is ignored. A full refresh is used because every row's position
     * moves, and the old first row now has a row before it, which can change whether its time is
     * shown.
     */
    public void insertData(ChatMessageBean data) {
        if (data != null) {
            mData.add(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Prepends a whole batch in its own order, so the batch's first element becomes position 0. A
     * null or empty batch changes nothing.
     */
    public void insertData(List<ChatMessageBean> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<ChatMessageBean> data) {
        if (data != null && data.size() > 0) {
            // The old size is read before adding, so 5 rows plus 3 new ones gives
            // notifyItemRangeInserted(5, 3). Existing rows need no rebind, because a row's time
            // depends only on the row before it.
            int count = getItemCount();
            mData.addAll(data);
            notifyItemRangeInserted(count, data.size());
        }
    }

    public void addData(ChatMessageBean data) {
        if (data != null) {
            mData.add(data);
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * The listener is read when an image is clicked, not when rows are bound, so setting it later
     * still affects rows already on screen. With null, clicks do nothing.
     */
    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type numbers come from getItemViewType, which passes message types 1 to 4
        // through unchanged; each type gets its own layout and holder.
        if (viewType == 4) {
            View chatView = inflater.inflate(R.layout.item_chat_receive_image, parent, false);
            return new ReceiveImageHolder(chatView);
        } else if (viewType == 3) {
            View chatView = inflater.inflate(R.layout.item_chat_receive_text, parent, false);
            return new ReceiveTextHolder(chatView);
        } else if (viewType == 2) {
            View chatView = inflater.inflate(R.layout.item_chat_send_image, parent, false);
            return new SendImageViewHolder(chatView);
        } else if (viewType == 1) {
            View chatView = inflater.inflate(R.layout.item_chat_send_text, parent, false);
            return new SendTextHolder(chatView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mData == null) {
            return;
        }
        final ChatMessageBean msgBean = mData.get(position);

        // The four holder classes are separate subclasses of RecyclerView.ViewHolder, so at most
        // one branch matches and the order of the checks does not matter.
        if (holder instanceof SendImageViewHolder) {
            bindSendImage((SendImageViewHolder) holder, position, msgBean);
        } else if (holder instanceof SendTextHolder) {
            bindSendText((SendTextHolder) holder, position, msgBean);
        } else if (holder instanceof ReceiveImageHolder) {
            bindReceiveImage((ReceiveImageHolder) holder, position, msgBean);
        } else if (holder instanceof ReceiveTextHolder) {
            bindReceiveText((ReceiveTextHolder) holder, position, msgBean);
        }

    }


    private void bindReceiveText(@NonNull ReceiveTextHolder holder, int position, ChatMessageBean msgBean) {
        holder.messageTv.setText(msgBean.getTextMsg());
        // The avatar is fetched asynchronously using the message's peer id, so it appears after
        // this method has returned.
        setFriendFace(msgBean.getPeer(), holder.avatarCiv);
        // A time is shown only when the row starts a new time group and its timestamp is positive;
        // zero or a negative value hides it, even on the first row. The value is multiplied by
        // 1000 before formatting, so 1500 becomes 1500000, while isShowTimestamp compares the
        // unscaled values.
        if (isShowTimestamp(position) && msgBean.getTimestamp() > 0) {
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText(IMDateFormat.getNewChatTime(msgBean.getTimestamp() * 1000));
        } else {
            // GONE rather than INVISIBLE lets the row collapse. The reset is needed because a
            // recycled row may still show the time of its previous message.
            holder.timeTv.setVisibility(View.GONE);
        }
    }

    private void bindReceiveImage(@NonNull ReceiveImageHolder holder, int position, final ChatMessageBean msgBean) {
        GlideUtil.load(context, msgBean.getImageUrl(), holder.imageIv);
        setFriendFace(msgBean.getPeer(), holder.avatarCiv);
        if (isShowTimestamp(position) && msgBean.getTimestamp() > 0) {
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText(IMDateFormat.getNewChatTime(msgBean.getTimestamp() * 1000));
        } else {
            holder.timeTv.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row reports the URL of the message it
        // now shows.
        holder.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick(msgBean.getImageUrl());
                }

            }
        });
    }

    private void bindSendText(@NonNull SendTextHolder viewHolder, int position, ChatMessageBean msgBean) {
        // 1 = sending, 2 = sent, 3 = failed
        switch (msgBean.getMsgState()) {
            case 1:
                viewHolder.msgStateView.showSending();
                break;
            case 2:
                viewHolder.msgStateView.showSuccess();
                break;
            case 3:
                viewHolder.msgStateView.showFailed();
                break;
            // Any other state leaves the indicator as the recycled row last set it.
            default:
                break;
        }
        // Sent rows always show the current user's avatar, which is requested again from the IM
        // SDK on each bind.
        setSelfFace(viewHolder.avatarCiv);
        viewHolder.messageTv.setText(msgBean.getTextMsg());
        if (isShowTimestamp(position) && msgBean.getTimestamp() > 0) {
            viewHolder.timeTv.setVisibility(View.VISIBLE);
            viewHolder.timeTv.setText(IMDateFormat.getNewChatTime(msgBean.getTimestamp() * 1000));
        } else {
            viewHolder.timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same state mapping as bindSendText, for image messages. The image loads from the message's
     * URL.
     */
    private void bindSendImage(@NonNull SendImageViewHolder sendImageViewHolder, int position, final ChatMessageBean msgBean) {
        switch (msgBean.getMsgState()) {
            case 1:
                sendImageViewHolder.msgStateView.showSending();
                break;
            case 2:
                sendImageViewHolder.msgStateView.showSuccess();
                break;
            case 3:
                sendImageViewHolder.msgStateView.showFailed();
                break;
            default:
                break;
        }
        setSelfFace(sendImageViewHolder.avatarCiv);
        GlideUtil.load(context, msgBean.getImageUrl(), sendImageViewHolder.imageIv);
        if (isShowTimestamp(position) && msgBean.getTimestamp() > 0) {
            sendImageViewHolder.timeTv.setVisibility(View.VISIBLE);
            sendImageViewHolder.timeTv.setText(IMDateFormat.getNewChatTime(msgBean.getTimestamp() * 1000));
        } else {
            sendImageViewHolder.timeTv.setVisibility(View.GONE);
        }
        sendImageViewHolder.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick(msgBean.getImageUrl());
                }
            }
        });
    }

    /**
     * 设置别人的头像
     */
    private void setFriendFace(String userId, final CircleImageView avatarCiv) {
        // On error nothing is loaded, so the view keeps whatever image it already had. Only the
        // first returned profile is used, since a single user id is requested.
        IMUtil.getUsersProfile(userId, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // A screen closed before the answer came loads nothing: Glide refuses a destroyed one.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                if (timUserProfiles != null && !timUserProfiles.isEmpty()) {
                    GlideUtil.loadAvatar(context, timUserProfiles.get(0).getFaceUrl(), avatarCiv);
                }
            }
        });
    }

    /**
     * 设置自己的头像
     */
    private void setSelfFace(final ImageView imageView) {
        // The face URL comes from the logged-in user's profile; on error the view is left
        // unchanged.
        IMUtil.getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                GlideUtil.loadAvatar(context, timUserProfile.getFaceUrl(), imageView);
            }
        });
    }

    /**
     * Position 0 always shows its time. A later row shows it only when IMDateFormat.isCloseEnough
     * judges its timestamp and the previous row's not close, so a run of close messages shows one
     * time at its top.
     */
    private boolean isShowTimestamp(int position) {
        return position > 0 ? !IMDateFormat.isCloseEnough(mData.get(position).getTimestamp(), mData.get(position - 1).getTimestamp()) : true;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it reach the screen only
     * after a notify call.
     */
    public List<ChatMessageBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = send text, 2 = send image, 3 = receive text, 4 = receive image
        switch (mData.get(position).getMsgType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return super.getItemViewType(position);
    }

    class ReceiveTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_time)
        TextView timeTv;
        @BindView(R.id.tv_item_chat_receive_text_msg)
        TextView messageTv;
        @BindView(R.id.civ_item_chat_receive_text_avatar)
        CircleImageView avatarCiv;

        public ReceiveTextHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching _ViewBinding constructor, so every bound id must
            // exist in the inflated layout or the constructor throws.
            ButterKnife.bind(this, itemView);
        }
    }

    class ReceiveImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_time)
        TextView timeTv;
        @BindView(R.id.civ_item_chat_receive_image_avatar)
        CircleImageView avatarCiv;
        @BindView(R.id.iv_item_chat_receive_image_image)
        ImageView imageIv;

        public ReceiveImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SendTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_time)
        TextView timeTv;
        @BindView(R.id.tv_item_chat_send_text_msg)
        TextView messageTv;
        @BindView(R.id.civ_item_chat_send_text_avatar)
        CircleImageView avatarCiv;
        @BindView(R.id.msv_item_chat_send_text_msg_state_view)
        MsgStateView msgStateView;

        public SendTextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SendImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_time)
        TextView timeTv;
        @BindView(R.id.msv_item_chat_send_image_msg_state_view)
        MsgStateView msgStateView;
        @BindView(R.id.civ_item_chat_send_image_avatar)
        CircleImageView avatarCiv;
        @BindView(R.id.iv_item_chat_send_image_image)
        ImageView imageIv;

        public SendImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the image URL of a clicked picture from both sent and received image rows.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(String url);
    }
}
