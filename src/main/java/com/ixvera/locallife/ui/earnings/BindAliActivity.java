/*
 * Lets the user bind a withdrawal account of type "2" from a real name and an account number, and
 * optionally mark it as the default. When data is initialised, two requests go to the same account
 * endpoint. Type "2" fills both text fields with the saved name and account. Type "0" reads the
 * combined info and ticks the default box when its alipay entry's is_default is 1. The isCheck
 * flag is shared by that response, the default-row toggle and the bind request, which sends it as
 * "1" or "0". A successful bind posts Band_ZFB and closes the screen.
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

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindAliActivity extends BaseActivity {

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
    @BindView(R.id.edt_ali_num)
    EditText edtAliNum;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.llyt_set_default)
    LinearLayout llytSetDefault;
    @BindView(R.id.llyt_zfb)
    LinearLayout llytZfb;
    @BindView(R.id.btn_subit)
    Button btnSubit;
    /**
     * Whether the account is sent as the default. Every write to it also swaps the iv_check icon,
     * so the flag and the icon stay in step.
     */
    private boolean isCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_ali;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitle("绑定支付宝");
        // Both lookups are sent back to back without waiting for each other, so their responses
        // may arrive in either order. They write different state: the text fields on one side,
        // isCheck on the other.
        getAliCount();
        getCountInfo();
    }


    @OnClick({R.id.btn_subit,R.id.llyt_set_default})
    public void onClick(View view) {
        // One handler serves both bound ids. On submit, the trimmed fields are checked in order,
        // so an empty name is reported before an empty account. No request is made until both are
        // non-blank; for example, a name of "  " fails the first check.
        switch (view.getId()) {
            case R.id.btn_subit:
                if (TextUtils.isEmpty(edtTrueName.getText().toString().trim())) {
                    toast("请输入您的真实姓名");
                    return;
                } else if (TextUtils.isEmpty(edtAliNum.getText().toString().trim())) {
                    toast("请输入真实支付宝账户");
                    return;
                } else {
                    bindAli();
                }
                break;
            case R.id.llyt_set_default:
                // Flips isCheck and the icon together. This is local only; the server learns the
                // choice only when bindAli sends it.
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

    //获取支付宝
    private void getAliCount() {
        // Posts type "2" to the read endpoint and copies true_name and account_id from the
        // response JSON into the two fields, overwriting anything already typed.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT);
        builder.addParam("type", "2");
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Every callback of these requests dismisses the shared loading dialog, so it
                // closes on success, on a server error and on a network failure alike.
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e("zhefu_getAliCount", data);
                edtTrueName.setText(JSONUtils.getNoteJson(data, "true_name"));
                edtAliNum.setText(JSONUtils.getNoteJson(data, "account_id"));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            // A network failure only closes the dialog; a toast is shown only for a server error.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    private void getCountInfo() {
        // Type "0" returns the combined account info, which is parsed into AccountBandInfoBean;
        // only its alipay part is read here.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT);
        builder.addParam("type", "0");
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e("zhefu_getAliCount", data);
                AccountBandInfoBean accountBandInfoBean = JSONUtils.jsonString2Bean(data, AccountBandInfoBean.class);
                // Can only switch the box on. Any value other than 1 leaves isCheck as it was,
                // which is false unless the user has already tapped the row.
                if (accountBandInfoBean.getAlipay().getIs_default() == 1){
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


    private void bindAli() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.BAND_WITHDRAW_ACCOUNT_NEW);
        // Sends the name and account as entered, with is_default taken from isCheck; for example,
        // true becomes "1".
        builder.addParam("type", "2")
                .addParam("true_name", edtTrueName.getText().toString())
                .addParam("account", edtAliNum.getText().toString())
                .addParam("is_default", isCheck ? "1" : "0")
        ;
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Posted before finish() so subscribers learn of the new Alipay binding.
                EventBus.getDefault().post(new MessageEvent(Const.Band_ZFB));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            // Unlike the lookups, a network failure here shows the generic service-error string,
            // and the screen stays open.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
