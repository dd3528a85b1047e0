/*
 * Grid of chosen picture paths followed by one add-picture cell. getCount adds a slot for the add
 * tile unless that would make more than six cells. getView loads positions below the list size
 * with Glide and gives the position after them the creame_add drawable.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<String> mList;
    private LayoutInflater inflater;
    Context mContext;

    public GridViewAdapter(Context context, List<String> mList) {
        this.mContext = context;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        int count = 1; //多添加一个

        if (mList != null) {
            count += mList.size();
        }

        // Example: 5 paths give count 6, so the sixth cell is the add tile; 6 paths give count 7,
        // so only the 6 pictures are returned and the add tile disappears.
        if (count > 6) {
            return mList.size();
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList.size() < 6) {
            return mList.get(position);
        } else {
            return 6;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is never reused, so no state
        // carries over between positions.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.pic_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        if (position < mList.size()) {
            String picturePath = mList.get(position);//根据图片的在列表的位置的来显示图片
            Glide.with(mContext).load(picturePath).into(imageView);


        } else {
            imageView.setImageResource(R.drawable.creame_add);

        }
        return view;
    }
}
