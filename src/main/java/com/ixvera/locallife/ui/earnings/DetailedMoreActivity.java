/*
 * Shows one day's earnings report and lets the user pick another day from a month calendar dialog.
 * initData shows today's date in the heading and requests today's report. Picking a day in the
 * dialog rewrites the heading, stores the day in the date field, requests that day and closes the
 * dialog. The date field is the only state the request reads, so it must be set before getData
 * runs.
 */
package com.ixvera.locallife.ui.earnings;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.TimeHelper;
import com.flyco.dialog.utils.CornerUtils;
import com.necer.calendar.MonthCalendar;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;

import okhttp3.Call;

public class DetailedMoreActivity extends BaseActivity {

    @BindView(R.id.tv_date_daily)
    TextView tvDateDaily;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.llyt_today_report)
    LinearLayout llytTodayReport;
    @BindView(R.id.tv_cumulative_receipt)
    TextView tvCumulativeReceipt;
    @BindView(R.id.tv_order_commission)
    TextView tvOrderCommission;
    @BindView(R.id.tv_order_reward)
    TextView tvOrderReward;
    @BindView(R.id.tv_exclusive_fans)
    TextView tvExclusiveFans;
    @BindView(R.id.tv_ordinary_fans)
    TextView tvOrdinaryFans;

    @Override
    protected void initData() {
        initTitle("明细");
        String mDate = TimeHelper.getInstance().getStringDateShort();
        // The substrings assume characters 5–6 hold the month and 8–9 the day, as in a yyyy-MM-dd
        // value, which gives "MM月dd日  日报". A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        tvDateDaily.setText(mDate.substring(5, 7) + "月" + mDate.substring(8, 10) + "日" + "  日报");
        // Starts with the raw string from TimeHelper; a later pick from the calendar replaces it
        // with a value built from year, month and day.
        date = mDate;
        tvSelectDate.setOnClickListener(view -> {
            showMonthDialog();
        });

        getData();
    }

    /**
     * Sent as the "date" parameter; it stays empty until initData runs.
     */
    private String date = "";

    /**
     * Shows the loading dialog, posts the current date and fills the five report fields from the
     * response keys. Every callback path dismisses the loading dialog. Each call starts a new
     * request, and responses fill the views in whatever order they arrive.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_DAY_REPORT)
                .addParam("date", date)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                tvCumulativeReceipt.setText(JSONUtils.getNoteJson(result, "sure_amount"));
                tvOrderCommission.setText(JSONUtils.getNoteJson(result, "future_commission"));
                tvOrderReward.setText(JSONUtils.getNoteJson(result, "future_reward"));
                tvExclusiveFans.setText(JSONUtils.getNoteJson(result, "direct_fan"));
                tvOrdinaryFans.setText(JSONUtils.getNoteJson(result, "normal_fan"));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    private String getNumString(int source) {
        if (source < 10) {
            return "0" + source;
        } else {
            return source + "";
        }
    }


    /**
     * Builds a centred, cancelable dialog with a white background rounded to 8dp. It takes four
     * fifths of the screen width and half its height.
     */
    private void showMonthDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_month_select, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(8)));
        Dialog dialog = new Dialog(mContext, R.style.dialog01);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080px-wide screen gives 1080*4/5
        // = 864px.
        lp.width = CommonUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = CommonUtil.getScreenHeight(mContext) * 1 / 2;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.show();

        // These views belong to the dialog's inflated layout, so they are looked up on view and
        // not on the activity.
        TextView tv_month_result = view.findViewById(R.id.tv_month_result);
        MonthCalendar calendar = view.findViewById(R.id.month_calendar);
        // The previous and next labels only page the calendar; paging reports a changeType of 1,
        // which updates the month label and leaves the dialog open.
        view.findViewById(R.id.tv_last_yue).setOnClickListener(view1 -> {
            calendar.toLastPager();
        });
        view.findViewById(R.id.tv_next_yue).setOnClickListener(view1 -> {
            calendar.toNextPager();
        });
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, day, changeType, date, behavior) -> {
            // changeType 1: only the shown month changed, otherwise a day was picked
            if (changeType == 1) {
                // The month is shown without padding here, unlike the padded heading built on a
                // day pick.
                tv_month_result.setText(year + "年" + (month) + "月");
            } else {
                tvDateDaily.setText(getNumString(month) + "月" + getNumString(date.getDayOfMonth()) + "日" + "  日报");
                // this.date is needed because the lambda's date parameter hides the field. For
                // year Y, month 3 and day 7 this stores "Y-03-07".
                this.date = year + "-" + getNumString(month) + "-" + getNumString(date.getDayOfMonth());
                getData();
                // The dialog closes only after a day is picked, once the new request has been
                // started.
                dialog.cancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed_more;
    }
}
