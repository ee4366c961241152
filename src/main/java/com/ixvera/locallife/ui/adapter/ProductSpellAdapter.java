/*
 * Binds group-buy rows: the first member's avatar and name, how many places are still open, and a
 * live countdown to the row's expiry time. convert starts one TimeCount per bound row and keeps it
 * both in timers and in the time view's tag, so rebinding a recycled view cancels the timer it
 * held. A timer that runs out marks its item ended and calls SpellAdapterListener.timeOut. The
 * group size comes from the constructor or setJoinNumChange and is read at bind time, and
 * cancelTimers stops every timer still tracked.
 */
package com.ixvera.locallife.ui.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ProductSpellingBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品拼单记录
 */

public class ProductSpellAdapter extends BaseQuickAdapter<ProductSpellingBean, BaseViewHolder> {
    private List<ProductSpellingBean> list = new ArrayList<>();
    private SpellAdapterListener listener;
    /**
     * Timers started by convert and not yet replaced; an entry leaves only when its view is
     * rebound or in cancelTimers, so finished timers stay here until then.
     */
    private List<TimeCount> timers = new ArrayList<>();

    /**
     * Only rows bound after this call use the new size, because convert reads spellCount when it
     * binds; rows already shown keep their old count until redrawn.
     */
    public void setJoinNumChange(int spellChangeCount) {
        this.spellCount = spellChangeCount;
    }

    private int spellCount = 0;

    public ProductSpellAdapter(int layoutResId, List<ProductSpellingBean> data, int spellCount, SpellAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.spellCount = spellCount;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSpellingBean item) {
        RoundedImageView imgAdapterCollage = (RoundedImageView) helper.getView(R.id.img_adapter_collage);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num_yu);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvCollage = (TextView) helper.getView(R.id.tv_adapter_details_shop);
        helper.addOnClickListener(R.id.tv_adapter_details_shop);

        // The row shows only the first entry of user_list, so the list needs at least one member
        // here.
        ImageUtils.getPic(CommonUtil.getUrl(item.getUser_list().get(0).getUser_head()), imgAdapterCollage, mContext);
        tvName.setText(item.getUser_list().get(0).getUser_name());
        // Places still open: with spellCount 5 and 2 members, 5 - 2 = 3 is shown.
        int joinNum = spellCount - item.getUser_list().size();
        tvNum.setText(joinNum + "");
        // One timer per row: the one started for this row's previous item stops.
        if (tvTime.getTag() instanceof TimeCount) {
            ((TimeCount) tvTime.getTag()).cancel();
            timers.remove(tvTime.getTag());
        }
        // The result is subtracted from System.currentTimeMillis(), so it must be epoch
        // milliseconds.
        long expireTime = DateUtils.StringToLong(item.getExpire_time());
        long time = expireTime - System.currentTimeMillis();
        if (time > 0) {
            item.setSpellEnd(false);
            // Ticks every 10 ms so the centisecond field keeps moving.
            final TimeCount count = new TimeCount(expireTime - System.currentTimeMillis(), 10, tvTime, item);
            // The tag lets the next bind of this view find and cancel this timer.
            tvTime.setTag(count);
            timers.add(count);
            count.start();
        } else {
            // Already expired at bind time: no timer starts and timeOut is not called here; only
            // onFinish of a running timer notifies the listener.
            tvTime.setText("结束了--:--:--");
            item.setSpellEnd(true);
        }
    }

    /**
     * Stops every row's countdown; the screen or popup that shows the rows calls this when it
     * closes or replaces them.
     */
    public void cancelTimers() {
        for (TimeCount count : timers) {
            count.cancel();
        }
        timers.clear();
    }

    /**
     * Splits millis into hours, minutes, seconds and hundredths, each padded to two digits:
     * 3725430 ms gives 3725 s and 43 hundredths, then 1 h, 2 min and 5 s, so the text is
     * 剩余01:02:05:43. Hours are not capped, so 100 hours prints as 100.
     */
    private String getTimeText(long time) {
        int totalSecond = (int) (time / 1000);//总秒数
        int centisecondLeave = (int) ((time - totalSecond * 1000L) / 10);//厘秒
        int secondEachHour = 60 * 60;//一个小时几秒
        int secondEachMinute = 60;//一分钟多少秒
        int hour = totalSecond / secondEachHour;//小时
        int minute = (totalSecond - hour * secondEachHour) / secondEachMinute;
        int second = (totalSecond - hour * secondEachHour) % secondEachMinute;
        return "剩余" + (hour < 10 ? "0" + hour : hour + "")
                + ":" + (minute < 10 ? "0" + minute : minute + "")
                + ":" + (second < 10 ? "0" + second : second + "")
                + ":" + (centisecondLeave < 10 ? "0" + centisecondLeave : centisecondLeave + "");
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        ProductSpellingBean item;
        /**
         * 各种控件
         */
        TextView tvTime;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView tv_time, ProductSpellingBean item) {
            super(millisInFuture, countDownInterval);
            this.tvTime = tv_time;
            this.item = item;
        }

        @Override
        public void onFinish() {
            // Reached only when the timer was not cancelled first, so a cancelled timer neither
            // updates the row nor calls the listener. The listener must be non-null here.
            tvTime.setText("结束了--:--:--");
            item.setSpellEnd(true);
            listener.timeOut(item);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called at the 10 ms interval given in convert, rewriting the row from the millis
            // left.
            tvTime.setText(getTimeText(millisUntilFinished));
        }
    }

    public interface SpellAdapterListener {
        void timeOut(ProductSpellingBean item);
    }

}
