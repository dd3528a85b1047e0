/*
 * Shows bank cards in a bottom sheet list backed by a SheetBankCardListAdapter; cards arrive
 * through addData, taps go to the listener set by setOnItemClickListener, and the chosen card is
 * read back through getSelectedItemData. The adapter is built in the constructor, so all three
 * calls work as soon as the dialog exists.
 */
package com.example.shidiankeji.yuzhibo.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.adapter.SheetBankCardListAdapter;
import com.example.shidiankeji.yuzhibo.bean.BankCardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for choosing the bank card a withdrawal goes to. The first card is selected until
 * another is tapped.
 */
public class SelectBankCardDialog extends BottomSheetDialog {

    private SheetBankCardListAdapter adapter;

    public SelectBankCardDialog(@NonNull Context context) {
        super(context);
        // Inflated with no parent, since setContentView places it into the sheet's own container.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_bank_card, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_select_bank_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the sheet; the adapter and its selection stay in the field for
                // getSelectedItemData.
                dismiss();
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_select_bank_card_list);
        adapter = new SheetBankCardListAdapter();
        // The adapter gets an empty list first so it never starts without one, even before any
        // cards arrive.
        adapter.setData(new ArrayList<BankCardResult.ObjectBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void addData(List<BankCardResult.ObjectBean> list) {
        adapter.addData(list);
    }

    public void setOnItemClickListener(SheetBankCardListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * The card last tapped, or the first card if none was tapped yet.
     */
    public BankCardResult.ObjectBean getSelectedItemData() {
        return adapter.getSelcetedItemData();
    }
}
