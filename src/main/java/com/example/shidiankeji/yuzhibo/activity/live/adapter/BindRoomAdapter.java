/*
 * Adapts a list of live-room entries to a RecyclerView through the shared base adapter, which
 * inflates the given row layout and calls convert with each row's entry; each row shows that
 * entry's title and its picture.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.AnchorLiveListBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.List;

public class BindRoomAdapter extends BaseRecycleViewAdapter<AnchorLiveListBean.ObjectBean> {

    public BindRoomAdapter(Context context, int resLayoutId, List<AnchorLiveListBean.ObjectBean> objects) {
        super(context, resLayoutId, objects);
    }

    @Override
    public void convert(ViewHolderHelper helper, AnchorLiveListBean.ObjectBean item) {
        helper.setText(R.id.tv_item_bind_room_title, item.getTitle());
        // The picture is loaded by path through GlideUtil into the row's ImageView, using the
        // context held by the base adapter.
        GlideUtil.load(mContext, item.getPicturePath(), (ImageView) helper.getView(R.id.iv_item_bind_room_image));
    }
}
