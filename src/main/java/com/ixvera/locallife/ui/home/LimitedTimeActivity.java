/*
 * Loads today's flash-sale time slots into a horizontal list, selects one, then creates a
 * HomeCommonFragment for that slot's products. The fragment only exists after the slot list has
 * loaded. Tapping a slot changes the fragment's time_id parameter and reloads it from page 1.
 * timeList is shared with the adapter and filled once.
 */
package com.ixvera.locallife.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.TimeBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.TimeAdapter;
import com.ixvera.locallife.util.TimeHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 限时特卖：上方是今天的场次（打开时选中正在抢购的一场），下方是选中场次的商品
 */
public class LimitedTimeActivity extends BaseActivity {

    /**
     * Also held by the adapter; items are added here and the adapter is then notified.
     */
    private List<TimeBean> timeList = new ArrayList<>();
    private TimeAdapter timeAdapter;
    private HomeCommonFragment fragment;
    private RecyclerView rlvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_time;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_time));
        rlvTime = findViewById(R.id.rlv_time);
        rlvTime.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Reuses the single fragment: setParam overwrites time_id, and reload restarts its list at
        // page 1.
        timeAdapter = new TimeAdapter(R.layout.item_time, timeList, time -> {
            fragment.setParam("time_id", time.getId());
            fragment.reload();
        });
        rlvTime.setAdapter(timeAdapter);
        getTime();
    }

    private void getTime() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PRODUCT_QIANG_TIME_LIST)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<TimeBean> list = JSONUtils.jsonString2Beans(data, TimeBean.class);
                        // With no slots, the activity stays without a product list.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        timeList.addAll(list);
                        // 选中正在抢购的一场，没有时选中第一场
                        TimeBean checked = timeList.get(0);
                        long current = System.currentTimeMillis();
                        String today = TimeHelper.getInstance().getStringDateShort() + " ";
                        // Builds full timestamps from today's date plus each slot's start and end
                        // time, and the last slot that contains now wins. For example, with slots
                        // 10:00–12:00 and 14:00–16:00, 15:00 selects the second slot. At 13:00
                        // neither matches, so the first stays selected.
                        for (TimeBean time : timeList) {
                            if (TimeHelper.getInstance().millisecondToLong2(today + time.getStart_time()) < current
                                    && current < TimeHelper.getInstance().millisecondToLong2(today + time.getEnd_time())) {
                                checked = time;
                            }
                        }
                        // Marks the chosen slot for the adapter before notifying it.
                        checked.setCheck(1);
                        timeAdapter.notifyDataSetChanged();
                        rlvTime.scrollToPosition(timeList.indexOf(checked));
                        // Created here so that its first request already carries the chosen
                        // time_id.
                        fragment = new HomeCommonFragment();
                        fragment.setUrl(NetUrlUtils.PRODUCT_QIANG_TIME_LIST);
                        fragment.setParam("time_id", checked.getId());
                        getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, fragment).commit();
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
}
