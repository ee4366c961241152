/*
 * Profile tab. It shows the signed-in user's avatar, nickname, masked mobile number and level,
 * plus an earnings balance, and makes each menu row open its screen. getUserInfo refreshes the
 * data. It runs from onResume and again whenever a login, profile-change or back-to-user-center
 * event arrives over EventBus. When nobody is logged in it does nothing; otherwise it sends two
 * independent requests, one for the profile and one for the balance, so each can fill its own
 * views without the other. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.UserInfoBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.earnings.EatimateAmountActivity;
import com.ixvera.locallife.ui.order.ShopOrderActivity;
import com.ixvera.locallife.ui.person.GoodsPropagandaActivity;
import com.ixvera.locallife.ui.person.InviteFriendActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;
import com.ixvera.locallife.ui.person.MineSpellingActivity;
import com.ixvera.locallife.ui.person.PersonInfoActivity;
import com.ixvera.locallife.ui.person.SetActivity;
import com.ixvera.locallife.ui.person.VideoArticleListActivity;
import com.ixvera.locallife.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的（主界面第五个标签页）：登录用户的头像、昵称、手机号、会员等级和收益，每次显示、登录后、资料修改后和
 * 提现后回到个人中心时重新获取；头部和各入口打开对应界面
 */
public class MyFragment extends LazyBaseFragments {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvLevel;
    /**
     * Filled by the statistics request, not by the profile request.
     */
    private TextView tvEarnings;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void initView() {
        ivAvatar = mRootView.findViewById(R.id.iv_avatar);
        tvName = mRootView.findViewById(R.id.tv_name);
        tvMobile = mRootView.findViewById(R.id.tv_mobile);
        tvLevel = mRootView.findViewById(R.id.tv_level);
        tvEarnings = mRootView.findViewById(R.id.tv_mine_earnings);
        entry(R.id.ll_mine_head, PersonInfoActivity.class);
        entry(R.id.ll_mine_invite, InviteFriendActivity.class);
        entry(R.id.ll_mine_article, VideoArticleListActivity.class);
        entry(R.id.ll_mine_cart, MineShopCarBagActivity.class);
        entry(R.id.ll_mine_address, MineAddressActivity.class);
        entry(R.id.ll_mine_earnings, EatimateAmountActivity.class);
        entry(R.id.ll_mine_spelling, MineSpellingActivity.class);
        entry(R.id.ll_mine_shop_order, ShopOrderActivity.class);
        entry(R.id.ll_mine_material, GoodsPropagandaActivity.class);
        entry(R.id.ll_mine_set, SetActivity.class);
        // initView can run again on the same instance. The isRegistered check avoids a second
        // register call, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Makes the row with the given id open the given activity through the base class's
     * startActivity(Class), with no extras.
     */
    private void entry(int id, Class<?> screen) {
        mRootView.findViewById(id).setOnClickListener(v -> startActivity(screen));
    }

    /**
     * Nothing to load here, because onResume already fetches the user data every time the fragment
     * resumes.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only these three event types trigger a reload. The mRootView check stops an event that
        // arrives before the views exist from starting requests.
        if ((event.type == Const.isLoginFromApp || event.type == Const.User_Information_Change
                || event.type == Const.Back_User_Center) && mRootView != null) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // When the user is logged out the method returns without touching the views, so the values
        // shown last stay on screen.
        if (!MyApplication.mPreferenceProvider.getIsLogin()) {
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_INFO)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        UserInfoBean bean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
                        // A profile response that cannot be parsed leaves the previous values on
                        // screen.
                        if (bean == null) {
                            return;
                        }
                        tvName.setText(bean.getUser_nickname());
                        // The number is masked by phoneReplaceWithStar before it is shown.
                        tvMobile.setText(CommonUtil.phoneReplaceWithStar(bean.getMobile()));
                        tvLevel.setText(bean.getUser_level_name());
                        // The avatar path goes through getUrl first; R.mipmap.icon_default_photo
                        // is passed as the default image.
                        ImageUtils.getPic(CommonUtil.getUrl(bean.getHead_img()), ivAvatar, mContext, R.mipmap.icon_default_photo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
        // This request is sent right after the profile request without waiting for it, so the two
        // responses can arrive in either order.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_CENTER_STATISTICS_AMOUNT)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Only the balance field is read, and its raw text is shown after the
                        // currency sign.
                        tvEarnings.setText("¥" + JSONUtils.getNoteJson(data, "balance"));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
