/*
 * Bottom sheet that lists text options in a RecyclerView, with a cancel row that closes it. The
 * constructor inflates the layout and creates an adapter over an empty list. setItem then fills
 * that adapter, and setItemClickListener hands the click listener to it.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Description: 底部文字选项列表，选项按 setItem 的顺序排列，点击按位置回调
 */
public class ListBottomSheetDialog extends BottomSheetDialog {

    private BaseRecycleViewAdapter<String> adapter;

    public ListBottomSheetDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_bottom_sheet, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_list_bottom_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no item callback fires.
                dismiss();
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list_bottom_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; convert writes each option string into the text view of its
        // row.
        adapter = new BaseRecycleViewAdapter<String>(getContext(), R.layout.item_list_bottom_sheet, new ArrayList<String>()) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                helper.setText(R.id.tv_list_bottom_sheet_item, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the options; the first one is position 0 in the click callback.
     */
    public void setItem(String... items) {
        // Clearing first makes repeated calls replace the options rather than append to them;
        // calling with no arguments leaves the list empty.
        adapter.clear();
        adapter.addAll(Arrays.asList(items));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // Delegates to the adapter, which exists from the constructor on.
        adapter.setOnItemClickListener(listener);
    }
}
