/*
 * RecyclerView adapter that shows each AreaBean.ObjectBean's name in a city_item row. Tapping the
 * name passes that area's name and id to the listener set through setLishen, if one is set.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.AreaBean;

import java.util.List;

public class AdressAdapter extends BaseRecycleViewAdapter<AreaBean.ObjectBean> {


    private ItemONClickLishen lishen;
    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }
    public interface ItemONClickLishen {
        void itemOnclick(String name,int id);
    }
    public AdressAdapter(Context context, List data) {
        super(context, R.layout.city_item, data );
    }

    @Override
    public void convert(ViewHolderHelper helper, AreaBean.ObjectBean data) {
        helper.setText(R.id.city_name,data.getName());
        // The listener is re-read at click time, not bind time, so one set after binding still
        // gets the click; with none set, the tap does nothing.
        helper.setOnClickListener(R.id.city_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lishen!=null){
                    lishen.itemOnclick(data.getName(),data.getId());
                }
            }
        });

    }


}
