/*
 * Renders live-room chat messages as colored HTML lines in a RecyclerView, one row per message.
 * setData installs the backing list and addMsg appends to it while notifying only the new last
 * row, so setData with a mutable list must come first. onBindViewHolder picks a markup template
 * from the message type, passes each user value through escape and hands the result to
 * Html.fromHtml.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.IMMessageResult;

import java.util.List;

public class ChartRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IMMessageResult> mData;
    private Context context;

    public ChartRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference and no notify is posted here.
     */
    public void setData(List<IMMessageResult> mData) {
        this.mData = mData;
    }

    public void addMsg(IMMessageResult result) {
        if (result != null) {
            mData.add(result);
            // After the add the new row sits at size - 1; for example, the fifth message is
            // reported at index 4, so only that row is bound.
            notifyItemInserted(mData.size() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chartroom_message, parent, false);
        return new ChartRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChartRoomViewHolder) {

            ChartRoomViewHolder chartRoomViewHolder = (ChartRoomViewHolder) holder;
            if (mData == null || mData.size() <= 0)
                return;
            IMMessageResult imMessageResult = mData.get(position);
            // Message types other than 1, 3 and -1 leave this empty and set no text, so the row
            // keeps whatever text it was last bound with.
            String html = "";
            switch (imMessageResult.getType()) {
                case 1:
                    // level, nickname and message text
                    html = "<font color='#54BC73'>" + escape(imMessageResult.getLevel()) + "-  </font>"
                            + "<font color='#FFAE00'>" + escape(imMessageResult.getNickname())
                            + "</font><font color='#FFFFFF'>: " + escape(imMessageResult.getText()) + "</font>";
                    // Html.fromHtml turns the font tags into colored spans on the TextView.
                    chartRoomViewHolder.messageTv.setText(Html.fromHtml(html));
                    break;
                case 3:
                    // a user followed the live room
                    html = "<font color='#54BC7D'>" + escape(imMessageResult.getNickname()) + "关注了直播间</font>";
                    chartRoomViewHolder.messageTv.setText(Html.fromHtml(html));
                    break;
                case -1:
                    // nickname and message text without level
                    html = "</font><font color='#FFAE00'>" + escape(imMessageResult.getNickname()) + ":</font>"
                            + "<font color='#FFFFFF'> " + escape(imMessageResult.getText()) + "</font>";
                    chartRoomViewHolder.messageTv.setText(Html.fromHtml(html));
                    break;
            }
        }
    }

    // User-supplied values are escaped so they cannot inject markup into the rendered HTML
    private static String escape(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public int getItemCount() {
        // Without a list there are no rows, so setData must supply one before anything is shown.
        return mData == null ? 0 : mData.size();
    }

    class ChartRoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_message)
        TextView messageTv;

        public ChartRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
