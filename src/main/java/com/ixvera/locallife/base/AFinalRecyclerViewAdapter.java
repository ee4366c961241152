/*
 * Base RecyclerView adapter that holds its own item list. Subclasses supply view-holder creation
 * and binding, while the item count and item lookup come from the list. refreshList replaces the
 * whole list and redraws every row.
 */
package com.ixvera.locallife.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类只管创建和绑定每一项，数据由 refreshList 整体替换
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * Created once from the context, for subclasses to inflate item layouts.
     */
    protected LayoutInflater m_Inflater;
    protected Context m_Context;
    /**
     * A private copy, so later changes to the list passed to refreshList are not seen until
     * refreshList is called again.
     */
    private final List<T> m_List = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    public void refreshList(List<T> list) {
        m_List.clear();
        // null clears the list, leaving zero items.
        if (list != null) {
            m_List.addAll(list);
        }
        // A full refresh without per-item animations, which suits replacing the whole list.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to size-1.
        return m_List.get(position);
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The subclass chooses the holder for each viewType.
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);
}
