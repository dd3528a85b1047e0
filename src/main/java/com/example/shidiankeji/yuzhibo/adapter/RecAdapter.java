/*
 * Lists shipping addresses from AdressBean.ObjectBean in a list the adapter owns; setList fills it
 * and removeDataByPosition shortens it. Each row shows the name, the phone and the address joined
 * with its detail part, and marks only the first row as default. Each row takes three taps: on the
 * row itself, on an edit icon and on a delete button. These go to the listeners set by
 * CheckAdress, UpadatAdress and setDelectedItemListener. Row holders also implement
 * SlideSwapAction, giving an action width of 80dp and the view that slides.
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
import com.example.shidiankeji.yuzhibo.bean.AdressBean;
import com.example.shidiankeji.yuzhibo.util.SlideSwapAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.自定义Adapter，继承自RecyclerView.Adapter
 * 2.自定义ViewHolder，继承自RecyclerView.ViewHolder
 * 3.需要重写onCreateViewHolder()、onBindViewHolder()、getItemCount()
 * 4.onCreateViewHolder()里设置view的布局，并创建和返回自定义的ViewHolder
 * 5.onBindViewHolder()里设置数据
 */
public class RecAdapter extends RecyclerView.Adapter<RecAdapter.RecViewholder>{
   LayoutInflater layoutInflater;
   /**
    * Owned by the adapter: setList copies into it, so later changes to the caller's list do not
    * show here.
    */
   private List<AdressBean.ObjectBean> data = new ArrayList<>();
   private Context context;
    DeletedItemListener delectedItemListener;
    EditAdressListner editAdressListner;
    CheckAdressListner checkAdressListner;

    public void setDelectedItemListener(DeletedItemListener delectedItemListener) {
        this.delectedItemListener = delectedItemListener;
    }

    public void UpadatAdress(EditAdressListner editAdressListner){

        this.editAdressListner = editAdressListner;
    }
    public void CheckAdress(CheckAdressListner checkAdressListner){
              this.checkAdressListner = checkAdressListner;
    }
    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public RecAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    //刷新整个form
    public void setList(List<AdressBean.ObjectBean> list) {
        // Clearing and then adding replaces the contents; a null list makes addAll throw
        // NullPointerException.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it appear only after a
     * notify call.
     */
    public List<AdressBean.ObjectBean> getData() {
        return data;
    }

    //删除数据
    public void removeDataByPosition(int pos) {
        // Out-of-range positions, -1 included, are ignored, so a stale position cannot throw here.
        if (pos < 0 || pos >= data.size()) {
            return;
        }
        data.remove(pos);
        notifyItemRemoved(pos);
    }

    //重写onCreateViewHolder()，创建并返回自定义ViewHolder
    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置view的布局
        View view = layoutInflater.inflate(R.layout.layout_item_twotype, parent, false);

        //创建ViewHolder，传入当前布局
        return new RecViewholder(view);
    }

    //重写onBindViewHolder()，设置相应视图的数据
    @Override
    public void onBindViewHolder(final RecViewholder holder, final int position) {
        holder.tvname.setText(data.get(position).getName());
        holder.tvPhone.setText(data.get(position).getPhone());
        // Address and detail are joined with no separator; for example, "A Road" and "5" give "A
        // Road5".
        holder.tvAdress.setText( data.get(position).getAddress()+data.get(position).getDetailAddress());
        // Only the row at position 0 shows the default label; every other row hides it with GONE,
        // so it takes no space.
        if (holder.getAdapterPosition()!=0){
            holder.textView_defult.setVisibility(View.GONE);
        } else {
            holder.textView_defult.setVisibility(View.VISIBLE);
        }
        holder.slideItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read at tap time: rows below a removed one move up without a rebind.
                int pos = holder.getAdapterPosition();
                if (pos >= 0) {
                    // Passes all five fields of the tapped address to the check listener.
                    checkAdressListner.check(data.get(pos).getId(),data.get(pos).getName(),data.get(pos).getDetailAddress(),data.get(pos).getPhone(),data.get(pos).getAddress());
                }
            }
        });

        //此处进行监听事件的设置
        holder.upDataAdress_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                      int pos = holder.getAdapterPosition();
                      if (editAdressListner!=null && pos >= 0){
                          // Only the address id goes to the edit listener.
                          editAdressListner.upadata(data.get(pos).getId());

                      }

            }
        });

        holder.shanchu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // the bound position goes stale once earlier rows are removed
                int pos = holder.getAdapterPosition();
                if (delectedItemListener != null && pos >= 0 && pos < data.size()) {
                    // Reports the position and the id only; the row stays in the list until
                    // removeDataByPosition is called for it.
                    delectedItemListener.deleted(pos,data.get(pos).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, in the constructor, so binding only sets values.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements SlideSwapAction {
      public TextView tvname;

      public TextView shanchu;

      public   LinearLayout slide;

      public  RelativeLayout slideItem;

      public TextView textView_defult;

      public TextView upDataAdress_icon;

      public TextView tvPhone;

      public TextView tvAdress;

        LinearLayout llMessage;

        public RelativeLayout ll_Adress ;

        public RecViewholder(View itemView) {
            super(itemView);
            //实例化view

            ll_Adress = (RelativeLayout) itemView.findViewById(R.id.ll_adress);
            shanchu = (TextView) itemView.findViewById(R.id.shanchu);
            slide = (LinearLayout) itemView.findViewById(R.id.slide);
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_itemView);
            textView_defult =(TextView)  itemView.findViewById(R.id.defaultt);
            upDataAdress_icon = (TextView)itemView.findViewById(R.id.editer_icon);
            tvname = (TextView) itemView.findViewById(R.id.name);
            tvPhone = (TextView) itemView.findViewById(R.id.phone);
            tvAdress = (TextView) itemView.findViewById(R.id.adress);

        }

        @Override
        public float getActionWidth() {
            // Width of the swipe actions: 80dp converted to pixels, for example 160 at density
            // 2.0.
            return dip2px(context, 80);
        }

        @Override
        public View ItemView() {
            // Returns slideItem, the row's main part, as the view for the slide action.
            return slideItem;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 5dp at density 1.5
     * is 7.5, plus 0.5 is 8.0, which gives 8.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
    public interface EditAdressListner{
        public void upadata(int id);
    }
    /**
     * pos is the adapter position at tap time, and id is the address id.
     */
    public interface DeletedItemListener{
          public void deleted(int pos,int id );
    }
    public interface CheckAdressListner{
        public void check(int id,String name,String detailAd,String phone,String address);
    }
}
