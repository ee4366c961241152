/*
 * Renders time-slot tabs from TimeBean. Each tab shows its start time and a status worked out by
 * comparing the current clock with today's start and end of that slot. Tab width and margins are
 * set in code, with a different right margin on the last tab. The selected tab is the one whose
 * check flag is 1. A click clears every flag, sets the clicked one, redraws all rows and then
 * tells the constructor's listener.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.TimeBean;
import com.ixvera.locallife.util.DensityUtils;
import com.ixvera.locallife.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
    private TimeAdapterListener listener;
    private List<TimeBean> list = new ArrayList<>();

    public TimeAdapter(int layoutResId, List<TimeBean> data, TimeAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_decribe = helper.getView(R.id.tv_decribe);
        LinearLayout linearLayout_time = helper.getView(R.id.relative_time_first);
        tv_time.setText(item.getStart_time());


        //当前时间与活动时间对比
        long current = System.currentTimeMillis();//当前时间毫秒数
        // Today's date string from TimeHelper is joined with the slot's start time, so the
        // comparison always uses today's date regardless of which day the slot refers to.
        long startTime = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort() + " " + item.getStart_time());//今天活动开始时间的毫秒数
        long endTime = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort() + " " + item.getEnd_time());//今天活动结束时间的毫秒数

        // Both tests are strict. A clock exactly equal to the start time, or a slot whose end is
        // not after its start, falls through to the ended label.
        if (current < startTime) {
            tv_decribe.setText("即将开始");
        } else if (startTime < current && current < endTime) {
            tv_decribe.setText("抢购中");
        } else {
            tv_decribe.setText("已结束");
        }


        DensityUtils densityUtils = new DensityUtils(mContext);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout_time.getLayoutParams();
        // The width is fixed at 65dp, converted to pixels by DensityUtils.
        params.width = densityUtils.dip2px(65);
        //设置最后一个对象边距
        if (list.indexOf(item) == list.size() - 1) {
            params.setMargins(densityUtils.dip2px(16), densityUtils.dip2px(25), densityUtils.dip2px(16), 0);
        } else {
            // Tabs other than the last get a right margin of half of (screen width minus three
            // 65dp tabs minus 64dp). At a density of 3 on a 1080px screen, that is (1080 - 585 -
            // 192) / 2 = 151px.
            params.setMargins(densityUtils.dip2px(16), densityUtils.dip2px(25), (densityUtils.getScreenWidth() - densityUtils.dip2px(65) * 3 - densityUtils.dip2px(64)) / 2, 0);
        }
        linearLayout_time.setLayoutParams(params);

        TextPaint paint = tv_decribe.getPaint();//获取该对象的文字的画笔对象，用来控制修饰
        // A check value of 1 marks the selected tab. Every other value is styled as unselected.
        if (item.getCheck() == 1) {//选中状态字体加粗，大小
            tv_decribe.setTextSize(16);
            tv_decribe.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
            paint.setFakeBoldText(true);//加粗
        } else {
            tv_decribe.setTextSize(12);
            tv_decribe.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            paint.setFakeBoldText(false);//不加粗
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the clicked one leaves exactly one tab
                // selected.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(0);
                }
                item.setCheck(1);
                // A full refresh is needed because the previously selected row must also be
                // restyled.
                notifyDataSetChanged();
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                listener.itemClick(item);
            }
        });
    }

    public interface TimeAdapterListener {
        public void itemClick(TimeBean time);
    }

}
