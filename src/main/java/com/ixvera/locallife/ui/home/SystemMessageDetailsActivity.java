/*
 * Shows one system message fetched by the "id" extra. initData sets the title and status bar,
 * shows a loading dialog and posts the id to the detail endpoint. On success the response is
 * parsed into a SystemMsgBean and written into four views. Error and failure both dismiss the
 * dialog and show a toast, leaving the views unfilled.
 */
package com.ixvera.locallife.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;

import java.io.IOException;

import okhttp3.Call;

/*
 *@描述        消息详情（打开即为已读）
 */
public class SystemMessageDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_details;
    }

    @Override
    protected void initData() {
        initTitle("消息详情");
        // Called with true for the light status-bar style of this screen.
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Shown before the request. Each of the three callbacks dismisses it, so the dialog never
        // outlives the call.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SYSTEM_DETAIL)
                .addParam("id", getIntent().getStringExtra("id"))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Parsed from the raw data string; the views are then looked up by id at
                        // fill time rather than held in fields.
                        SystemMsgBean bean = JSONUtils.jsonString2Bean(data, SystemMsgBean.class);
                        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                        ((TextView) findViewById(R.id.tv_time)).setText(bean.getCreate_time());
                        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
                        // The thumb value goes through CommonUtil.getUrl before loading, and
                        // R.mipmap.picture_default is passed as the default image.
                        ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), (ImageView) findViewById(R.id.iv_picture),
                                mContext, R.mipmap.picture_default);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Network failure shows a fixed service-error string rather than a server
                        // message.
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
