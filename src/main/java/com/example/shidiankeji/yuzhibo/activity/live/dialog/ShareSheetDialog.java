/*
 * A bottom sheet that shows share targets in a five-column grid, built once in the constructor
 * from a fixed local list, with a cancel text that closes the sheet. An anonymous adapter copies
 * each item's title and icon into its grid cell, and item taps come back to this dialog, which is
 * registered as the adapter's listener. A separate helper posts a share request to the server and
 * shows a toast with the server message when the reply reports failure, or with the error text
 * when the request itself fails.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ShareItemBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ShareResultBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分享
 */

public class ShareSheetDialog extends BottomSheetDialog implements OnItemClickListener {

    private RecyclerView recyclerView;
    private BaseRecycleViewAdapter<ShareItemBean> adapter;
    private View rootView;

    public ShareSheetDialog(@NonNull Context context) {
        super(context);
        // The whole view tree and the adapter are built here, so the sheet is ready as soon as it
        // is shown.
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(rootView);
        TextView cancel = rootView.findViewById(R.id.tv_dialog_share_cancel);
        recyclerView = rootView.findViewById(R.id.rv_dialog_share_recycler_view);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while it is showing, so a tap on cancel never
                // triggers a dismiss on a sheet that is not visible.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // Five columns with the two entries from getShareData put both items in one row and leave
        // three cells empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The data is passed once at construction, and getShareData builds a new list on each
        // call, so the items can only change through the adapter itself.
        adapter = new BaseRecycleViewAdapter<ShareItemBean>(getContext(), R.layout.item_share_item, getShareData()) {
            @Override
            public void convert(ViewHolderHelper helper, ShareItemBean item) {
                // A null entry leaves that cell's title and icon untouched.
                if (item != null) {
                    helper.setText(R.id.tv_share_title, item.getTitle());
                    helper.setImageResource(R.id.iv_share_icon, item.getIconResId());
                }
            }
        };
        // This dialog receives both taps and long presses on the grid items.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    // 分享选项
    private List<ShareItemBean> getShareData() {
        // The order in this list sets the position reported to onItemClick: 0 is the
        // send-to-friend entry and 1 is the circle entry.
        List<ShareItemBean> list = new ArrayList<>();
        list.add(new ShareItemBean(R.drawable.ic_share_friend, "发送给朋友"));
        list.add(new ShareItemBean(R.drawable.ic_friend_ring, "分享到圈子"));
        return list;
    }


    // 分享详情和分享数据
    private void getShareDetailsData() {
        HttpCallback httpCallback = new HttpCallback<ShareResultBean>() {
            @Override
            public void success(ShareResultBean shareResultBean) {
                if (shareResultBean != null) {
                    // The result is checked only for failure: a null result and a successful share
                    // both show nothing.
                    if (!shareResultBean.isSuccess()) {
                        ToastUtil.toast(shareResultBean.getMessage());
                    }
                }
            }

            @Override
            public void failure(String error) {
                ToastUtil.toast(error);
            }
        };
        // Both parameters are fixed at "1", so every call sends the same request.
        Http.http().post().url("api/appUser/share.json").params("id", "1")
                .params("type", "1").request(httpCallback);
    }

    /**
     * The position is the index into the list built by getShareData.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {

    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Returning false reports every long press as not handled.
        return false;
    }


}
