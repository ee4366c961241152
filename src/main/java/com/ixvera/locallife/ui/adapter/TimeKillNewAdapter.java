/*
 * Renders time-slot tabs from DdqTimeBean. The status label comes from the bean's status code
 * rather than from the clock. Selection is kept in each bean's check flag. A click clears every
 * flag in the adapter's current data, sets the clicked one, redraws all rows and then notifies the
 * optional listener set through setOnClickListener.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.DdqTimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimeKillNewAdapter extends BaseQuickAdapter<DdqTimeBean, BaseViewHolder> {

    public TimeKillNewAdapter() {
        super(R.layout.item_time_new_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DdqTimeBean item) {
        // The slot's display text comes directly from the bean's show field.
        helper.setText(R.id.tv_time, item.getShow());
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_status = (TextView) helper.getView(R.id.tv_decribe);
        TextPaint paint = tv_status.getPaint();
        // Selected tabs get larger, bold, white status text. Every other value of check is styled
        // as unselected.
        if (item.getCheck() == 1) {//选中状态字体加粗，大小
            tv_status.setTextSize(16);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
            paint.setFakeBoldText(true);//加粗
        } else {
            tv_status.setTextSize(12);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            paint.setFakeBoldText(false);//不加粗
        }
        /**
         * 状态0已开抢,1抢购中,2即将开抢
         */
        switch (item.getStatus()) {
            case 0:
                tv_status.setText("已开抢");
                break;
            case 1:
                tv_status.setText("抢购中");
                break;
            case 2:
                tv_status.setText(" 即将开始");
                break;

        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Iterates getData(), so the flags cleared are those of whatever list the adapter
                // currently holds.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setCheck(0);
                }
                item.setCheck(1);
                notifyDataSetChanged();

                // Without a registered listener, the click still changes the selection but reports
                // nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(item);
                }
            }
        });
    }


    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(DdqTimeBean bean);
    }
}
