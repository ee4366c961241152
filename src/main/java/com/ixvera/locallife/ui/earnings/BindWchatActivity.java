/*
 * Binds a withdrawal account of type "1" from a real name plus an openid and unionid obtained
 * through the share SDK's WeChat authorization. initData sends two lookups: type "1" fills the
 * name field, and type "0" ticks the default box when the wechat entry's is_default is 1. Tapping
 * iv_wechat runs the authorization and stores the ids. Submit is refused until the name is
 * non-blank and an openid is present. isCheck is shared by the lookup, the default-row toggle and
 * the bind request, and a successful bind posts Band_Wx and finishes.
 */
package com.ixvera.locallife.ui.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.AccountBandInfoBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindWchatActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView sbvTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edt_true_name)
    EditText edtTrueName;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.llyt_set_default)
    LinearLayout llytSetDefault;
    @BindView(R.id.llyt_zfb)
    LinearLayout llytZfb;
    @BindView(R.id.btn_subit)
    Button btnSubit;
    /**
     * Sent as is_default. Every write to it also changes the iv_check icon, so the two stay in
     * step.
     */
    private boolean isCheck = false;
    /**
     * Set only when an authorization completes, and null until then. An empty openid is what
     * blocks submit.
     */
    private String openid, unionid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitle("绑定微信");
        getWchatCount();
        getCountInfo();
    }


    @OnClick({R.id.btn_subit, R.id.iv_wechat, R.id.llyt_set_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subit:
                // The checks run in order: a blank trimmed name is reported first, then a missing
                // openid. The openid check is how the screen tells whether authorization has
                // completed; unionid is not checked.
                if (TextUtils.isEmpty(edtTrueName.getText().toString().trim())) {
                    toast("请输入您的真实姓名");
                    return;
                } else if (TextUtils.isEmpty(openid)) {
                    toast("请绑定微信支付账户");
                    return;
                } else {
                    bindWeChat();
                }
                break;
            case R.id.iv_wechat:
                // Asks the SDK to authorise before fetching user info. The config is applied to
                // the shared SDK instance before the request starts.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo = true;//是否需要授权
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(mContext).getPlatformInfo(BindWchatActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                        // Only these two entries of the returned map are kept. A missing key
                        // yields null, so without openid, submit stays blocked.
                        openid = map.get("openid");
                        unionid = map.get("unionid");
                        toast("授权成功！");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                        // A failed authorization leaves any openid and unionid from an earlier
                        // success in place.
                        toast("授权失败");
                        Log.i("LoginActivity", throwable.toString() + "Action=" + action);
                    }

                    // Cancelling does nothing, so the stored ids are unchanged.
                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int action) {

                    }
                });
                break;
            case R.id.llyt_set_default:
                if (isCheck) {
                    isCheck = false;
                    ivCheck.setImageResource(R.mipmap.icon_choose_wu);
                } else {
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
                }
                break;
        }
    }

    //获取微信
    private void getWchatCount() {
        // Only true_name is read from the type "1" response; this screen has no account field
        // because the ids come from authorization.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT);
        builder.addParam("type", "1");
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e("zhefu_getWchatCount", data);
                edtTrueName.setText(JSONUtils.getNoteJson(data, "true_name"));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    private void getCountInfo() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT);
        builder.addParam("type", "0");
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e("zhefu_getAliCount", data);
                AccountBandInfoBean accountBandInfoBean = JSONUtils.jsonString2Bean(data, AccountBandInfoBean.class);
                // Reads the wechat part of the combined info. Only the value 1 switches the box
                // on; any other value leaves isCheck as it was.
                if (accountBandInfoBean.getWechat().getIs_default() == 1){
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    private void bindWeChat() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.BAND_WITHDRAW_ACCOUNT_NEW);
        // Sends the authorised ids, the name as entered, and is_default as "1" or "0" from
        // isCheck.
        builder.addParam("type", "1")
                .addParam("openid", openid)
                .addParam("unionid", unionid)
                .addParam("true_name", edtTrueName.getText().toString())
                .addParam("is_default", isCheck ? "1" : "0")
        ;
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                EventBus.getDefault().post(new MessageEvent(Const.Band_Wx));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            // A network failure here only closes the dialog without a message. The screen stays
            // open, so the user can submit again.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

}
