/*
 * Shows a screen whose one action unwinds the withdrawal flow. Tapping tv_back_user sets
 * MainActivity.check to 4, asks AppManager to pop this activity and the ApplyWithdrawActivity and
 * EatimateAmountActivity screens, posts Back_User_Center, and finishes. The activity is registered
 * on the default EventBus from onCreate until onDestroy.
 */
package com.ixvera.locallife.ui.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.widge.StatusBarHeightView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckingActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_back_user)
    TextView mTvBackUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("审核");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_back_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_user:
                // The static value is set before the event is posted, so anything reacting to
                // Back_User_Center already sees 4.
                MainActivity.check = 4;
                AppManager.getInstance().popActivities(CheckingActivity.class , ApplyWithdrawActivity.class , EatimateAmountActivity.class);
                EventBus.getDefault().post(new MessageEvent(Const.Back_User_Center));
                finish();
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
