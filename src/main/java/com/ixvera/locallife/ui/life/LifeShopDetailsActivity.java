/*
 * Shows one second-hand item. The seller and want clicks are wired before the detail request and
 * do nothing while bean is still null. Once the response arrives, bean is set and show() fills the
 * screen. Marking want goes through LifeListActivity.markWant, which bumps bean's count in place
 * and calls showWant to redraw only that label.
 */
package com.ixvera.locallife.ui.life;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 二手商品详情：extra "id"。图片、价格、描述、想要人数；点卖家进入卖家主页，可标记想要
 */
public class LifeShopDetailsActivity extends BaseActivity {

    /**
     * Null until the detail request succeeds, which is why both click handlers check it.
     */
    private LifeSecondBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_shop_details;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_second_hand));
        findViewById(R.id.ll_seller).setOnClickListener(v -> {
            if (bean != null) {
                // The seller screen receives id, name and avatar as extras, so it can draw its
                // header without another request.
                startActivity(new Intent(mContext, UserDetailsActivity.class).putExtra("id", bean.getUser_id())
                        .putExtra("name", bean.getUser_nickname()).putExtra("head", bean.getHead_img()));
            }
        });
        findViewById(R.id.tv_want).setOnClickListener(v -> {
            if (bean != null) {
                LifeListActivity.markWant(mContext, bean, this::showWant);
            }
        });
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_SECOND_DETAIL)
                .addParam("id", getIntent().getStringExtra("id"))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The parsed response replaces bean, and show() renders it right away.
                        bean = JSONUtils.jsonString2Bean(data, LifeSecondBean.class);
                        show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void show() {
        ((TextView) findViewById(R.id.tv_user_name)).setText(bean.getUser_nickname());
        ImageUtils.getPic(CommonUtil.getUrl(bean.getHead_img()), (ImageView) findViewById(R.id.iv_header), mContext, R.mipmap.ic_launcher);
        ((TextView) findViewById(R.id.tv_price)).setText("￥ " + bean.getPrice());
        TextView tvMarketPrice = findViewById(R.id.tv_market_price);
        tvMarketPrice.setText("¥" + bean.getMarket_price());
        // setFlags replaces every paint flag, so anti-aliasing is set alongside strike-through to
        // keep the text smooth.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        LinearLayout llImages = findViewById(R.id.ll_images);
        // One ImageView per image is appended to ll_images; show() is called only from the single
        // detail request, so the images are added once.
        for (String image : bean.getImages()) {
            ImageView iv = new ImageView(mContext);
            iv.setAdjustViewBounds(true);
            // A 20 px top padding spaces the images, and adjustViewBounds with a wrap_content
            // height keeps each image's aspect ratio.
            iv.setPadding(0, 20, 0, 0);
            llImages.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageUtils.getPic(CommonUtil.getUrl(image), iv, mContext, R.drawable.ic_default_wide);
        }
        showWant();
    }

    /**
     * Prints the want count as stored, so "3" shows as "3人想要"; markWant calls it again after
     * bumping the count.
     */
    private void showWant() {
        ((TextView) findViewById(R.id.tv_want_count)).setText(bean.getWant() + "人想要");
    }
}
