/*
 * Shows one gift's detail. It reads a gift id and a VIP type from the launching intent, posts the
 * id to the VIP gift detail endpoint, parses the reply into a GiftDetailBean and loads its thumb
 * and detail images with Glide. The left and right arrows move to the previous or next gift by
 * sending the same request with the bean's pre_id or after_id. The buy button hands the current id
 * and VIP type to BayGiftActivity. The id and detailBean fields change only in the request's
 * success callback.
 */
package com.ixvera.locallife.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.GiftDetailBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;

public class GiftDetailActivity extends BaseActivity {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_bay)
    TextView tvBay;
    /**
     * Id of the gift currently shown. It is replaced only after a detail request succeeds, so it
     * stays in step with the displayed images.
     */
    private String id;
    private String vip_type;
    /**
     * Null until the first response parses, and both arrow buttons return early while it is null.
     */
    private GiftDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Reads both extras and starts the first fetch with the intent's id.
     */
    @Override
    protected void initData() {
        this.id = getIntent().getStringExtra("id");
        vip_type = getIntent().getStringExtra("vip_type");
        getGiftDetail(id);
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_bay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (this.detailBean == null) {
                    return;
                }
                // A pre_id of 0 means there is no earlier gift, so a toast says this is the first
                // one and no request is made. after_id works the same way for the last gift.
                if (this.detailBean.getPre_id() == 0) {
                    toast("当前详情为第一个");
                    return;
                }
                getGiftDetail("" + this.detailBean.getPre_id());
                break;
            case R.id.iv_right:
                if (this.detailBean == null) {
                    return;
                }
                if (this.detailBean.getAfter_id() == 0) {
                    toast("当前详情为最后一个");
                    return;
                }
                getGiftDetail("" + this.detailBean.getAfter_id());
                break;
            // Passes the id field, which is the gift currently displayed after any arrow
            // navigation, not necessarily the one the activity was opened with.
            case R.id.tv_bay:
                Intent intent = new Intent(mContext, BayGiftActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("vip_type", vip_type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the loading dialog and then posts the id, and every callback path dismisses the
     * dialog. The parameter shadows the field, so the field is overwritten only inside onSuccess.
     */
    private void getGiftDetail(String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.VIP_GIFT_DETAIL)
                .post()
                .addParam("id", id)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getGiftDetail", data);
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // Commits the requested id before parsing. If the parsing or image
                            // loading below throws, the exception is only printed.
                            GiftDetailActivity.this.id = id;
                            detailBean = JSONUtils.jsonString2Bean(data, GiftDetailBean.class);
                            Glide.with((Activity) mContext).load(detailBean.getThumb()).into(ivTop);
                            Glide.with((Activity) mContext).load(detailBean.getDetail()).into(ivDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server-reported error shows the server's own message. A network
                        // failure in onFailure shows a fixed string resource instead.
                        ToastUtils.show(mContext, msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));

                    }
                });
    }


}
