/*
 * Adapter for a swipeable bank card list that keeps its own copy of the cards. setList replaces
 * the contents; the delete button in each row only reports the row's current position and card id
 * to DeletedItemListener. The listener must do the removal itself, for example through
 * removeDataByPosition, which animates just that row away. Each view holder also gives a slide
 * width and the view that slides.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.bean.BankCardResult;
import com.example.shidiankeji.yuzhibo.util.SlideSwapAction;
import com.example.shidiankeji.yuzhibo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.RecViewholder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<BankCardResult.ObjectBean> data = new ArrayList<>();

    DeletedItemListener delectedItemListener;
    public BankCardListAdapter(Context context){
        this.context = context;
        layoutInflater= LayoutInflater.from(context);

    }
    public void setDelectedItemListener(DeletedItemListener delectedItemListener) {
        this.delectedItemListener = delectedItemListener;
    }

    public interface DeletedItemListener {
        void deleted(int position, int id);
    }

    /**
     * Clears before adding so repeated calls replace the list rather than append; the caller's
     * list is copied into this adapter's own list.
     */
    public void setList(List<BankCardResult.ObjectBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so outside changes to it bypass the adapter's
     * change notifications.
     */
    public List<BankCardResult.ObjectBean> getData() {
        return data;
    }

    /**
     * Out-of-range positions, including -1, are ignored. Using notifyItemRemoved instead of a full
     * refresh keeps other rows bound to their old positions.
     */
    public void removeDataByPosition(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < data.size()) {
            data.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }
    }

    @Override
    public BankCardListAdapter.RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bankcard,parent,false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(final BankCardListAdapter.RecViewholder holder, final int position) {
        holder.t_bankid.setText(TextUtil.bankCardNumberFormat(data.get(position).getBankAccount()));
        holder.tv_bankname.setText(data.get(position).getBankName());
        // Every card is labelled as a savings card (储蓄卡), whatever the data says.
        holder.tv_banktyp.setText("储蓄卡");
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delectedItemListener!=null){
                    // 删除后位置会变化，取当前位置
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition >= 0 && currentPosition < data.size()) {
                        delectedItemListener.deleted(currentPosition,data.get(currentPosition).getId());
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Converts dp to pixels, adding 0.5 to round to nearest. For example, density 2.0 and 80 dp
     * give 160.5, stored as 160, and density 1.5 and 10.3 dp give 15.95, stored as 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class RecViewholder extends RecyclerView.ViewHolder implements SlideSwapAction{

        public RelativeLayout ll_Adress;

        public TextView shanchu;

        public LinearLayout slide;
        public RelativeLayout slideItem;
        public TextView tv_bankname,tv_banktyp,t_bankid;
        public RecViewholder(View itemView) {
            super(itemView);
            ll_Adress= (RelativeLayout) itemView.findViewById(R.id.ll_adress);
            shanchu = (TextView) itemView.findViewById(R.id.shanchu);
            slide = (LinearLayout) itemView.findViewById(R.id.slide);
            slideItem=itemView.findViewById(R.id.slide_itemView);
            tv_bankname = itemView.findViewById(R.id.tv_bank_name);
            tv_banktyp = itemView.findViewById(R.id.bank_type);
            t_bankid = itemView.findViewById(R.id.bank_id);
        }

        @Override
        public float getActionWidth() {
            // The slide action width is 80 dp in pixels for the current screen density.
            return BankCardListAdapter.dip2px(context, 80);
        }

        @Override
        public View ItemView() {
            // Returns the slide_itemView layout as the view SlideSwapAction works with.
            return slideItem;
        }
    }
}
