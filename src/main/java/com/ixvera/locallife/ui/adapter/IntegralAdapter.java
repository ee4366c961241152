/*
 * Lists points records, one row each, showing the note, the creation time exactly as received, and
 * the amount with a "+" prefix and the points suffix.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.IntegerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegerBean, BaseViewHolder> {

    private List<IntegerBean> list = new ArrayList<>();

    public IntegralAdapter(int layoutResId, List<IntegerBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegerBean item) {
        TextView title = holder.getView(R.id.tv_title);
        TextView date = holder.getView(R.id.tv_date);
        TextView integral = holder.getView(R.id.tv_integral);

        title.setText(item.getNote());
        date.setText(item.getCreate_time());
        // The "+" is fixed text added to every record, and the amount is concatenated as received.
        integral.setText("+" +item.getAmount()+"积分");
    }
}
