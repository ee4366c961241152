/*
 * Collects a real name, an ID number and front and back ID photos, then submits them in two
 * chained requests. Validation runs in a fixed order, and only when all four inputs are present
 * does it upload both photos in one multipart request. The returned image ids are passed to the
 * identity request. A single loading dialog spans both requests and closes on final success or on
 * any error. Photo picks come back through onActivityResult and replace the matching list and
 * preview.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.ImageBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 实名认证：真实姓名、身份证号、身份证正反面照片。照片先上传（UPLOAD_PHOTO），再提交认证（IDENTIFY）
 */
public class IdentifyActivity extends BaseActivity {

    /**
     * Request codes that tell the two photo picks apart in onActivityResult.
     */
    private static final int REQUEST_FRONT = 201;
    private static final int REQUEST_BACK = 202;
    private EditText edtTrueName;
    private EditText edtIdCard;
    /**
     * Hold the current pick for each side; onActivityResult replaces the list object, so each
     * picker call passes the latest selection.
     */
    private List<LocalMedia> front = new ArrayList<>();
    private List<LocalMedia> back = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify;
    }

    @Override
    protected void initData() {
        initTitle("实名认证");
        edtTrueName = findViewById(R.id.edt_true_name);
        edtIdCard = findViewById(R.id.edt_id_card);
        findViewById(R.id.iv_front).setOnClickListener(v -> PhotoSelectSingleUtile.selectSinglePhoto(mContext, front, REQUEST_FRONT));
        findViewById(R.id.iv_back).setOnClickListener(v -> PhotoSelectSingleUtile.selectSinglePhoto(mContext, back, REQUEST_BACK));
        // The first failing check shows its prompt and stops; the upload starts only when all four
        // pass.
        findViewById(R.id.btn_subit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(edtTrueName.getText().toString().trim())) {
                toast("请输入真实姓名");
            } else if (TextUtils.isEmpty(edtIdCard.getText().toString().trim())) {
                toast("请输入身份证号");
            } else if (front.isEmpty()) {
                toast("请上传身份证人像面");
            } else if (back.isEmpty()) {
                toast("请上传身份证国徽面");
            } else {
                upLoadImage();
            }
        });
    }

    /**
     * Builds a file from the display path chosen for the media; called once for the name and once
     * for the body.
     */
    private File file(LocalMedia media) {
        return new File(MyApplication.selectPhotoShow(mContext, media));
    }

    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The front photo is added before the back, under the same "file[]" field.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO)
                .addFile("file[]", file(front.get(0)).getName(), file(front.get(0)))
                .addFile("file[]", file(back.get(0)).getName(), file(back.get(0)))
                .post().build().enqueue(mContext, new Callback() {
            @Override
            public void onSuccess(String result, String msg) {
                List<ImageBean> images = JSONUtils.jsonString2Beans(result, ImageBean.class);
                // Assumes the response lists the images in upload order, first the front and then
                // the back, with at least two entries.
                identify(images.get(0).getId(), images.get(1).getId());
            }
        });
    }

    /**
     * The loading dialog from upLoadImage is still showing and is dismissed only here or in the
     * shared failure handlers.
     */
    private void identify(String frontId, String backId) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.IDENTIFY)
                .addParam("true_name", edtTrueName.getText().toString().trim())
                .addParam("id_card", edtIdCard.getText().toString().trim())
                .addParam("front_img", frontId)
                .addParam("back_img", backId)
                .post().build().enqueue(mContext, new Callback() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                finish();
            }
        });
    }

    /**
     * 上传和提交共用的失败处理
     */
    private abstract class Callback extends BaseCallBack<String> {
        /**
         * Shared error handling for both steps; each step supplies only its own onSuccess.
         */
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_FRONT && requestCode != REQUEST_BACK)) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        // An empty result keeps the previous selection.
        if (picked.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            front = picked;
        } else {
            back = picked;
        }
        ImageView image = findViewById(requestCode == REQUEST_FRONT ? R.id.iv_front : R.id.iv_back);
        // Previews the newly picked photo in the image view that matches the request code.
        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, picked.get(0)), image, mContext, R.mipmap.icon_default_photo);
    }
}
