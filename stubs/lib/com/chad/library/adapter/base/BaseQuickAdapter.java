/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served by the registry):
 * a RecyclerView adapter over a list, one layout per row, with only the members the app calls.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    private final int layoutResId;
    private List<T> data;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @NonNull
    public T getItem(int position) {
        return data.get(position);
    }

    public void setList(Collection<? extends T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // This stub always builds a plain BaseViewHolder and casts it, so an adapter declared with
        // a BaseViewHolder subclass fails with ClassCastException once the holder is used. The
        // library creates the declared holder subclass by reflection.
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
    }
}
