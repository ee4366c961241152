/*
 * Settings screen that shows the installed version name, opens the profile, password, suggestion
 * and about screens, and runs three server-backed flows: update check, logout and account
 * deregistration. Every bound tap arrives in onClick, which either starts another screen or hands
 * off to updateVersion, the logout confirmation, or a confirm-then-code dialog chain that ends in
 * unRegistApp. Logout and a successful deregistration run the same teardown in the same order.
 * That order is: trim the activity stack to MainActivity, reset MainActivity.check, sign out of
 * the chat client, blank the push alias, clear stored user info, then open the login screen and
 * finish this one.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.GetVersionBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopuCommonDialogUtils;
import com.ixvera.locallife.popu.PopuInputCodeDialogUtils;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.updateapputils.util.CheckVersionRunnable;
import com.hyphenate.chat.ChatClient;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

/**
 * BaseActivity supplies mContext, initTitle, toast and the layout named by getLayoutId; the view
 * fields below are filled and cleared by SetActivity_ViewBinding.
 */
public class SetActivity extends BaseActivity {
    private static final String TAG = "SetActivity";

    @BindView(R.id.tv_setting_person)
    SuperTextView mTvSettingPerson;
    @BindView(R.id.tv_setting_change_pass)
    SuperTextView mTvSettingChangePass;
    @BindView(R.id.tv_setting_suggest)
    SuperTextView mTvSettingSuggest;
    @BindView(R.id.tv_setting_version)
    SuperTextView mTvSettingVersion;
    @BindView(R.id.tv_setting_about)
    SuperTextView mTvSettingAbout;
    @BindView(R.id.btn_set_subit)
    Button mBtnSetSubit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("设置");

    }

    @Override
    protected void initData() {
        // Shows the installed version name with a v prefix, so version name 1.2.0 displays as
        // v1.2.0.
        mTvSettingVersion.setRightString("v" + AppUtils.getVerName(mContext));
        // Sets a plain listener on the suggestion row, which is also routed through onClick; both
        // paths open SuggestActivity.
        mTvSettingSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, SuggestActivity.class));
            }
        });

    }

    /**
     * Single dispatcher for every bound click, chosen by view id; btn_unregist has no field and is
     * reached only through this method.
     */
    @OnClick({R.id.tv_setting_person, R.id.tv_setting_change_pass, R.id.tv_setting_suggest, R.id.tv_setting_version, R.id.tv_setting_about, R.id.btn_set_subit, R.id.btn_unregist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_person:
                startActivity(new Intent(SetActivity.this, PersonInfoActivity.class));
                break;
            case R.id.tv_setting_change_pass:
                startActivity(new Intent(SetActivity.this, ChangePassActivity.class));
                break;
            case R.id.tv_setting_suggest:
                startActivity(new Intent(SetActivity.this, SuggestActivity.class));
                break;
            case R.id.tv_setting_version:
                updateVersion();
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
                break;
            case R.id.btn_set_subit:
                // The logout runs only from doWork after the user confirms; doBack does nothing,
                // so the user stays signed in on this screen.
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 2, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        // Other screens are popped first, so only MainActivity remains beneath the
                        // login screen that starts at the end.
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        // Resets the static MainActivity.check, which outlives this activity, back
                        // to 0.
                        MainActivity.check=0;
                        ChatClient.getInstance().logout(true, null);
                        // Sets an empty alias with sequence number 1, so the device no longer
                        // carries the signed-out user's alias, then resumes push delivery.
                        JPushInterface.setAlias(mContext, 1, "");
                        JPushInterface.resumePush(mContext);
                        LoginCheckUtils.clearUserInfo(mContext);
                        startActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.btn_unregist:
                // Deregistration takes two steps: this message dialog, then on OK a code-entry
                // dialog whose text goes to unRegistApp; cancelling either step sends no request.
                MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "注销后将不再享受会员权益，确定执行此操作！", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            PopuInputCodeDialogUtils.getInstance().getCommonDialog(mContext, 1, new PopuInputCodeDialogUtils.PopuCommondDialogCallBack() {
                                @Override
                                public void doWork(String inputCode) {
                                    unRegistApp(inputCode);
                                }

                                @Override
                                public void doBack() {

                                }
                            });
                            return false;
                        })
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 注销账号
     */
    final void unRegistApp(String inputCode) {
        // Each of the three callbacks below dismisses this loading indicator, so success, server
        // error and network failure all clear it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.USER_UNREGIST_ACCOUNT);

        // invite_code is sent only when the user typed something; an empty or null code posts the
        // request without it.
        if (!TextUtils.isEmpty(inputCode)) {
            builder.addParam("invite_code", inputCode);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Repeats the logout teardown from onClick, so a deregistered account leaves the
                // app in the same signed-out state.
                StyledDialogUtils.getInstance().dismissLoading();
                AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                MainActivity.check=0;
                ChatClient.getInstance().logout(true, null);
                JPushInterface.setAlias(mContext, 1, "");
                JPushInterface.resumePush(mContext);
                LoginCheckUtils.clearUserInfo(mContext);
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Server-side rejections are shown using the server's own message.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only clears the loading indicator; no message is shown.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void updateVersion() {
        // Posts a JSON request for the latest release; onSuccess decides whether to start a
        // download.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APP_VERSION_UPDATE)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    GetVersionBean bean = JSONUtils.jsonString2Bean(data, GetVersionBean.class);
                    // Defaults to 0 when the bean or its version_name is missing, so any installed
                    // code of 0 or more counts as current. version_name is compared as an integer:
                    // installed 12 against server 13 proceeds, 13 against 13 stops with the
                    // up-to-date toast.
                    int serverVersionCode = 0;
                    if (null != bean && !StringUtils.isEmpty(bean.getVersion_name())) {
                        serverVersionCode = Integer.parseInt(bean.getVersion_name());
                    }
                    int versionCode = AppUtils.getVersionCode(mContext);
                    if (versionCode >= serverVersionCode) {
                        toast("当前为最新版本！");
                        return;
                    }
                    // The download address comes from is_update_apk and must be non-empty and end
                    // in .apk; an address ending app.apk passes, one ending app.zip is rejected.
                    if (StringUtils.isEmpty(bean.getIs_update_apk())) {
                        toast("更新地址有误！");
                        return;
                    }
                    if (!bean.getIs_update_apk().endsWith(".apk")) {
                        toast("下载地址有误");
                        return;
                    }
                    // The local and prompt versions passed in come from the installed code, not
                    // the server's: installed 12 yields 13 and 14. The force flag is true only
                    // when force equals the string 1.
                    CheckVersionRunnable run = CheckVersionRunnable.from(mContext)
                            .setDownLoadUrl(bean.getIs_update_apk())//下载url
                            .setHandleQzgx(bean.getForce().equals("1") ? true : false)//是否强制更新
                            .setServerUpLoadLocalVersion((AppUtils.getVersionCode(mContext)+1)+"")//本地覆盖版本号
                            .setServerVersion((AppUtils.getVersionCode(mContext)+2)+"")//发起提示版本号
                            .setUpdateMsg(bean.getApp_readme())//更新内容
                            .isUseCostomDialog(true)
                            .setNotifyTitle(getResources().getString(R.string.app_name))
                            .setVersionShow(bean.getVersion());
                    // The configured runnable runs on a pooled worker thread rather than the
                    // callback thread.
                    ThreadPoolUtils.newInstance().execute(run);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors are logged and shown; network failures below are only logged.
                LogUtils.e(TAG, msg);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        });

    }


}
