/*
 * Draws a logistics timeline from LogisticsBean entries. Each row shows a month-day and an
 * hour-minute cut from acceptTime, the station text, a status icon, and connector lines above and
 * below. The row's position, measured against the list held from the constructor, decides the icon
 * and which line is hidden.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.LogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderMessageDetailsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    /**
     * Only its size is read, to find the last two rows. It must be the adapter's own data list, or
     * those positions come out wrong.
     */
    private List<LogisticsBean> list;

    public OrderMessageDetailsAdapter(int layoutResId, List<LogisticsBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {
        TextView tvMonth = helper.itemView.findViewById(R.id.tv_order_details_month);
        TextView tvTime = helper.itemView.findViewById(R.id.tv_order_details_time);
        ImageView ivStatus = helper.itemView.findViewById(R.id.iv_status);
        ImageView ivTopLine = helper.itemView.findViewById(R.id.iv_top_line);
        ImageView ivBottomLine = helper.itemView.findViewById(R.id.iv_bottom_line);
        TextView tvStatusContent = helper.itemView.findViewById(R.id.tv_order_details_status_content);
        TextView tvContent = helper.itemView.findViewById(R.id.tv_order_details_content);

        // For an acceptTime shaped "yyyy-MM-dd HH:mm:ss", substring(5, 10) yields the MM-dd part
        // and substring(11, 16) the HH:mm part. A value shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        tvMonth.setText(item.getAcceptTime().substring(5, 10));
        tvTime.setText(item.getAcceptTime().substring(11, 16));
        tvContent.setText(item.getAcceptStation());

        // Both lines are made visible again on every bind, because a recycled view may still have
        // one hidden from an earlier position.
        ivTopLine.setVisibility(View.VISIBLE);
        ivBottomLine.setVisibility(View.VISIBLE);

        // Position 0 shows the transport icon and no top line. The last two rows show the drive
        // icon, and only the very last hides its bottom line. Every other row gets the grey dot.
        // With three rows, row 2 loses its bottom line. With one row, the first branch wins, so it
        // keeps its bottom line.
        if (helper.getAdapterPosition() == 0) {
            ivTopLine.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.order_details_transport);
        } else if (helper.getAdapterPosition() == list.size() - 1 || helper.getAdapterPosition() == list.size() - 2 ) {
            if (helper.getAdapterPosition() == list.size() - 1 ){
                ivBottomLine.setVisibility(View.GONE);
            }
            ivStatus.setImageResource(R.mipmap.order_details_drive);
        } else {
            ivStatus.setImageResource(R.drawable.shape_order_oval_gray_round);
        }
    }
}
