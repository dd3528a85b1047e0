/*
 * Binds withdrawal records from DealitsBean.ObjectBean into itme_dealits rows: apply time, amount
 * and a status label. Null items are skipped.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.DealitsBean;

import java.util.List;

public class DealitsAdapter extends BaseRecycleViewAdapter<DealitsBean.ObjectBean> {

    public DealitsAdapter(Context context, List data) {
        super(context, R.layout.itme_dealits, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, DealitsBean.ObjectBean data) {
        // A null item leaves the row's views as they were inflated or last bound.
        if (data!=null){
            helper.setText(R.id.time,data.getApplyTime());
            helper.setText(R.id.money,data.getAmount()+"");
            // 1 shows pending and 2 shows processed. Every other value, including 0 and negatives,
            // falls to the default and shows rejected.
            switch (data.getStatus()){
                case 1:
                    helper.setText(R.id.status,"待处理");
                    break;
                case 2:
                    helper.setText(R.id.status,"已处理");
                    break;
                default:
                    helper.setText(R.id.status,"已拒绝");
                    break;

            }

        }
    }
}
