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
import com.ixvera.locallife.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的（主界面第五个标签页）：登录用户的头像、昵称、手机号和会员等级，每次显示和登录后重新获取
 */
public class MyFragment extends LazyBaseFragments {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvLevel;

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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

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
        if (event.type == Const.isLoginFromApp && mRootView != null) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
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
                        if (bean == null) {
                            return;
                        }
                        tvName.setText(bean.getUser_nickname());
                        tvMobile.setText(CommonUtil.phoneReplaceWithStar(bean.getMobile()));
                        tvLevel.setText(bean.getUser_level_name());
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
    }
}
