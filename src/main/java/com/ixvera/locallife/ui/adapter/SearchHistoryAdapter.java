/*
 * Shows each search-history string in the row's text view, one row per string, using the row
 * layout and the list passed to the constructor.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import com.ixvera.locallife.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_item = helper.getView(R.id.tv_adapter_search);
        tv_item.setText(item);
    }
}
