/*
 * Shows the user's bank cards as a single-choice list for a withdrawal sheet. onBindViewHolder
 * stores each row's position as the item view's tag. The click listener set in onCreateViewHolder
 * reads that tag back, records it as the selected position, redraws every row so only that radio
 * button is checked, and then notifies the optional listener. setData must supply the list before
 * the adapter is laid out, because getItemCount reads its size.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.bean.BankCardResult;

import java.util.List;

public class SheetBankCardListAdapter extends RecyclerView.Adapter<SheetBankCardListAdapter.ViewHolder> {

    private List<BankCardResult.ObjectBean> data;

    /**
     * Starts at 0, so the first card counts as selected before any tap.
     */
    private int lastClickPosition = 0;

    public void setData(List<BankCardResult.ObjectBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_widthdraw_bank, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position written at bind time, so it stays correct after this
                // holder is reused for another row.
                lastClickPosition = (int) v.getTag();
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    /**
     * 获取当前选中的数据
     */
    public BankCardResult.ObjectBean getSelcetedItemData() {
        // Returns null for an empty list, or when the stored position lies beyond the current list
        // size.
        if (lastClickPosition < data.size() && data.size() != 0) {
            return data.get(lastClickPosition);
        }
        return null;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            holder.itemView.setTag(position);
            BankCardResult.ObjectBean item = data.get(position);
            if (position == lastClickPosition) {
                holder.rbCheck.setChecked(true);
            } else {
                holder.rbCheck.setChecked(false);
            }

            // The label shows the bank name and the last four characters of the account. For
            // example, "6222001234" becomes "Bank (1234)". The account needs at least four
            // characters.
            String bankAccount = item.getBankAccount();
            holder.tvBankName.setText(item.getBankName()
                    + " (" + bankAccount.substring(bankAccount.length() - 4, bankAccount.length()) + ")"
            );
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 添加新的数据
     */
    public void addData(List<BankCardResult.ObjectBean> list) {
        // New items go after the current ones, so the inserted range starts at the old size. For
        // example, 3 cards plus 2 new ones gives a range that starts at 3 with length 2.
        int positionStart = getItemCount();
        if (list != null && list.size() > 0) {
            data.addAll(list);
            //刷新新加载的数据
            notifyItemRangeInserted(positionStart, list.size());
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.rb_selected_status)
        RadioButton rbCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
