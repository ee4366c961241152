/*
 * Shows one news item. initData shows a loading dialog and posts the "id" extra to the hot-detail
 * endpoint. On success the parsed HotInfoBean fills the title, date, content and picture views.
 * Every callback branch dismisses the dialog first, so it never stays up after a server error or a
 * network failure.
 */
package com.ixvera.locallife.ui.life;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.HotInfoBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 资讯详情：extra "id"。标题、日期、图片、正文
 */
public class HotDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_detail;
    }

    @Override
    protected void initData() {
        // The title comes from the same string resource HotNewsActivity uses as its list title.
        initTitle(getString(R.string.life_hot_news));
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_HOT_DETAIL)
                .addParam("id", getIntent().getStringExtra("id"))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // data is the payload handed over by BaseCallBack, and it is parsed as a
                        // single bean, not as a list.
                        HotInfoBean bean = JSONUtils.jsonString2Bean(data, HotInfoBean.class);
                        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                        ((TextView) findViewById(R.id.tv_date)).setText(bean.getCreate_time());
                        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
                        // CommonUtil.getUrl turns the thumb value into the address ImageUtils
                        // loads, and ic_default_wide is passed as the fallback drawable.
                        ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), (ImageView) findViewById(R.id.iv_picture), mContext, R.drawable.ic_default_wide);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // onError carries the server's own message, so it is shown as is;
                        // onFailure (a transport IOException) shows a generic string instead.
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
