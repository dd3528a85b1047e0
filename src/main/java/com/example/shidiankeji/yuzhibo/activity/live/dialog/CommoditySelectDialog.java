/*
 * Bottom sheet for choosing a commodity: the constructor inflates its layout, sets it as the
 * dialog content, and wires the cancel icon to close the sheet.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;

public class CommoditySelectDialog extends BottomSheetDialog {

    private View rootView;

    private RecyclerView commoditySelectList;

    public CommoditySelectDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with no parent; setContentView then puts it inside the sheet's own container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_commodity_select, null);
        setContentView(rootView);
        ImageView cancel = (ImageView) rootView.findViewById(R.id.iv_dialog_commodity_select_cancel);
        commoditySelectList = (RecyclerView) rootView.findViewById(R.id.rv_dialog_commodity_select_recycler_view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the sheet is showing, so a repeated tap does nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
