/*
 * Builds the spec picker. Each outer row is one spec group showing its name and a nested
 * RecyclerView of options, laid out by FlowLayoutManager and drawn by
 * PinSpecificationsSecondAdapter. The chosen map links each group bean to the inner adapter
 * currently showing it. On rebind the old adapter's selected index passes to the new one, so picks
 * survive scrolling. getChosen reads that index back by group number.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.SpecificationsBean;
import com.ixvera.locallife.util.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinSpecificationsAdapter extends BaseQuickAdapter<SpecificationsBean, BaseViewHolder> {

    private List<SpecificationsBean.SpecificationsSecondBean> beans = new ArrayList<>();
    //每组规格当前的选项列表
    private Map<SpecificationsBean, PinSpecificationsSecondAdapter> chosen = new HashMap<>();

    public PinSpecificationsAdapter(int layoutResId, List<SpecificationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecificationsBean item) {

        TextView tvText = helper.getView(R.id.tv_pin_adapter_specifications);
        tvText.setText(item.getName());


        RecyclerView recyclerSpecifications = helper.getView(R.id.recycler_pin_adapter_specifications);

        // A new inner adapter and layout manager are made on every bind. The new adapter takes
        // over the group's selection from the one it replaces.
        PinSpecificationsSecondAdapter adapter = new PinSpecificationsSecondAdapter(R.layout.adapter_pin_specifications_second, item.getBeanList());
        recyclerSpecifications.setLayoutManager(new FlowLayoutManager());
        recyclerSpecifications.setAdapter(adapter);
        // The old selection must be copied before put replaces the map entry. In the reverse order
        // the new adapter would copy its own -1.
        if (chosen.containsKey(item)) adapter.setItemPosition(chosen.get(item).getItemPosition());
        chosen.put(item, adapter);
        // A tap stores index i in this inner adapter and redraws only the inner list; the outer
        // row is left as it is.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            adapter.setItemPosition(i);
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * 第 group 组选中的规格名，未选时为 null
     */
    public String getChosen(int group) {
        // The group index finds the bean, and the bean finds its inner adapter. The result is null
        // both when the group has never been bound and when nothing in it is picked. For example,
        // a pick at index 2 returns option 2's name.
        PinSpecificationsSecondAdapter adapter = chosen.get(getItem(group));
        return adapter == null || adapter.getItemPosition() < 0 ? null : adapter.getItem(adapter.getItemPosition()).getName();
    }
}
