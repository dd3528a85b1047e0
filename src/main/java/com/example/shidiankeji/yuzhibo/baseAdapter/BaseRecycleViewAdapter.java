/*
 * Supplies a RecyclerView with rows of a single layout backed by a list, leaving only convert to
 * subclasses. onCreateViewHolder inflates each row and wires its click and long-click to an
 * optional listener. onBindViewHolder passes each item to the three-argument convert. addAll,
 * addAllAt and clear change the list and notify the view.
 */
package com.example.shidiankeji.yuzhibo.baseAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter: every row inflates mLayoutId and is filled by convert. The list
 * given to the constructor is used as it is, so the caller's later changes to it show after a
 * notify.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener onItemClickListener;

    public BaseRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount and addAll work even when no
        // list is passed.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract void convert(ViewHolderHelper helper, T item);

    /**
     * Called for every bound row; by default it ignores the position.
     */
    public void convert(ViewHolderHelper helper, T item, int position) {
        convert(helper, item);
    }

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ViewHolderHelper helper = new ViewHolderHelper(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so the item matches the
                // row's current place after inserts. NO_POSITION, returned while the row is being
                // removed or the data has changed but is not yet laid out, is ignored.
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The listener's result decides whether the long press is consumed; without a
                    // listener, false lets the press pass on.
                    return onItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addAll(List<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllAt(int position, List<T> list) {
        // position must be between 0 and the list size, or List.addAll throws. Inserting 3 items
        // at 0 notifies rows 0 to 2 as new and shifts the other rows down by 3.
        mDatas.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
