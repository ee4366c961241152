/*
 * Changes the signed-in user's password. onClick checks the three inputs in a fixed order and
 * calls changePassword only when all checks pass. changePassword posts the old password, the new
 * one and the repeat. On success it clears the activity stack down to MainActivity, opens the
 * login screen and finishes itself, so the user must sign in again. Every outcome is shown as a
 * toast, and each callback dismisses the loading dialog.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.login.LoginActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description: 修改密码页面
 */
public class ChangePassActivity extends BaseActivity {


    @BindView(R.id.edt_change_old)
    EditText mEdtChangeOld;
    @BindView(R.id.edt_change_new)
    EditText mEdtChangeNew;
    @BindView(R.id.edt_change_new_again)
    EditText mEdtChangeNewAgain;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("修改密码");
    }

    /**
     * Nothing is loaded in advance; the page works only from user input.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_change_subit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_subit:
                // Checks run in order and only the first failure is shown. All checks use trimmed
                // text, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(mEdtChangeOld.getText().toString().trim())) {
                    toast("请输入旧密码");
                } else if (TextUtils.isEmpty(mEdtChangeNew.getText().toString().trim())) {
                    toast("请输入新密码");
                } else if (TextUtils.isEmpty(mEdtChangeNewAgain.getText().toString().trim())) {
                    toast("请再次输入新密码");
                } else if (!mEdtChangeNew.getText().toString().trim().equals(mEdtChangeNewAgain.getText().toString().trim())) {
                    toast("密码两次输入不一致");
                } else if (mEdtChangeNew.getText().toString().trim().length() < 6 || mEdtChangeNew.getText().toString().trim().length() > 12) {
                    ToastUtils.show(mContext, "密码为6~12位");
                } else {
                    changePassword();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 修改密码
     */
    private void changePassword() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_CHANGE_PASSWORD)
                .addParam("security_code", mEdtChangeOld.getText().toString().trim())
                .addParam("password", mEdtChangeNew.getText().toString().trim())
                .addParam("password_code", mEdtChangeNewAgain.getText().toString().trim())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        ToastUtils.show(mContext, msg);

                        // Closes the other screens except MainActivity, then opens login and
                        // finishes this one, so pressing back cannot return to the changed
                        // session.
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(); // 隐藏加载框
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }


}
