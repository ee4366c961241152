/*
 * Publishes a second-hand item. The user picks up to nine photos. On publish, the form is posted
 * straight away with an empty image list, or the photos are uploaded first and the returned image
 * ids are posted. mSelectList is the shared state: onActivityResult replaces it and redraws the
 * thumbnails, and the publish tap reads it to choose the path. Both network calls go through
 * request, which owns the loading dialog and runs the continuation only on success, so a failed
 * upload never reaches publish.
 */
package com.ixvera.locallife.ui.life;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.ImageBean;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.util.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * 发布二手商品：标题、价格、原价、描述、图片（先上传），城市为 Const.city。
 * 发布后发出 Life_Product_Publish；未支付发布费用时去支付
 */
public class AddReleaseLifeActivity extends BaseActivity {

    /**
     * Starts empty, which sends a tap on publish straight to publish("") without uploading.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_release_life;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_publish_new));
        findViewById(R.id.tv_add_picture).setOnClickListener(v -> {
            // The limit is a static field, so it is set again before every pick.
            PhotoSelectSingleUtile.mMaxSelectNum = 9;
            // The current list is passed in along with the request code checked in
            // onActivityResult.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
        });
        findViewById(R.id.tv_publish).setOnClickListener(v -> {
            if (mSelectList.isEmpty()) {
                publish("");
            } else {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave both the list and the thumbnails
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the whole selection rather than adding to it.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            LinearLayout llPictures = findViewById(R.id.ll_pictures);
            // Keeps child 0 and removes the rest. For example, 4 children gives removeViews(1, 3);
            // with only one child the count is 0 and nothing is removed.
            llPictures.removeViews(1, llPictures.getChildCount() - 1);
            for (LocalMedia media : mSelectList) {
                ImageView iv = new ImageView(mContext);
                // Each thumbnail is added at a fixed 200 by 200 pixels.
                llPictures.addView(iv, 200, 200);
                ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, media), iv, mContext);
            }
        }
    }

    /**
     * All selected files go into one post under the repeated part name "file[]".
     */
    private void upload() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (LocalMedia media : mSelectList) {
            File file = new File(MyApplication.selectPhotoShow(mContext, media));
            builder.addFile("file[]", file.getName(), file);
        }
        request(builder, data -> {
            List<String> ids = new ArrayList<>();
            // Server ids are collected in response order and joined with commas; ids "11" and "12"
            // become "11,12".
            for (ImageBean image : JSONUtils.jsonString2Beans(data, ImageBean.class)) {
                ids.add(image.getId());
            }
            publish(String.join(",", ids));
        });
    }

    /**
     * images is "" when nothing was selected, or the comma-joined ids from upload.
     */
    private void publish(String images) {
        request(BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_PRODUCT_PUBLISH)
                .addParam("title", text(R.id.edt_title))
                .addParam("price", text(R.id.edt_price))
                .addParam("market_price", text(R.id.edt_market_price))
                .addParam("content", text(R.id.edt_content))
                .addParam("images", images)
                .addParam("city", Const.city), data -> {
            LifeSecondBean bean = JSONUtils.jsonString2Bean(data, LifeSecondBean.class);
            // Posted before the payment check, so listeners hear of the new item whether or not
            // payment is needed.
            EventBus.getDefault().post(new MessageEvent(Const.Life_Product_Publish));
            // Anything other than "1", null included, opens PaymentOrderActivity with the new
            // item's id and pay_money.
            if (!"1".equals(bean.getIs_pay())) {
                Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                intent.putExtra("type", MyReleaseActivity.PAY_TYPE_LIFE);
                intent.putExtra("id", bean.getId());
                intent.putExtra("money", bean.getPay_money());
                startActivity(intent);
            }
            // The form closes in both cases, and the payment screen, when started, is left on top.
            finish();
        });
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces is sent as "".
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /**
     * Every call is sent as a POST. The loading dialog is dismissed in all three callbacks, and
     * done runs only in onSuccess.
     */
    private void request(BaseOkHttpClient.Builder builder, Consumer<String> done) {
        StyledDialogUtils.getInstance().loading(mContext);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                done.accept(data);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A server error shows its own message, and the screen stays open for another try.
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
