/*
 * Shows the option chips of one spec group. At most one chip is highlighted: the one whose adapter
 * position equals itemPosition gets a red border and red text, and the rest get a grey border and
 * dark text.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.SpecificationsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PinSpecificationsSecondAdapter extends BaseQuickAdapter<SpecificationsBean.SpecificationsSecondBean, BaseViewHolder> {

    /**
     * -1 means nothing is picked; no position can equal it, so every chip is drawn grey.
     */
    private int itemPosition=-1;

    public PinSpecificationsSecondAdapter(int layoutResId, List<SpecificationsBean.SpecificationsSecondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecificationsBean.SpecificationsSecondBean item) {

        TextView tvText = helper.getView(R.id.tv_pin_adapter_specifications_second);
        tvText.setText(item.getName());

        // Selection is matched by index, not by bean, so it only holds while the option list keeps
        // its order.
        if (helper.getAdapterPosition() == getItemPosition()) {
            tvText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_details_dialog_red_stoke_4round));
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_e50006));
        } else {
            tvText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_details_dialog_gray_stoke_4round));
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }


    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * The setter does not redraw. Callers must notify afterwards, as PinSpecificationsAdapter does
     * on a tap.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
