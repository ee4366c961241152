/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday and area, plus a
 * read-only identity-verification status. setData fills the form from
 * MyApplication.mPreferenceProvider. After that, edits set isChange, and a picked photo is held in
 * mSelectList. When a photo is pending, the save button chains two requests: upLoadImage sends the
 * file, keeps the returned id in photoUrl and calls upLoadStringData. upLoadStringData posts only
 * non-empty fields, writes them back to the preferences, broadcasts User_Information_Change and
 * closes the screen. The verification status is fetched again on every resume, so the label
 * follows changes made in IdentifyActivity.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.IdentifyStateBean;
import com.ixvera.locallife.bean.ImageBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.repository.observer.RxBaseObserver;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;
import com.ixvera.locallife.util.PhotoSelectSingleUtile;
import com.ixvera.locallife.util.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    RoundedImageView mIvPhoto;
    @BindView(R.id.tv_permess_username)
    EditText mTvPermessUsername;
    @BindView(R.id.tv_permess_birthday)
    TextView mTvPermessBirthday;
    @BindView(R.id.llyt_perdon_photo)
    LinearLayout mLlytPerdonPhoto;
    @BindView(R.id.llyt_permess_username)
    LinearLayout mLlytPermessUsername;
    @BindView(R.id.llyt_permess_birthday)
    LinearLayout mLlytPermessBirthday;
    @BindView(R.id.tv_permess_area)
    TextView mTvPermessArea;
    /**
     * Stays null for about 500 ms after initData, until loadCityData builds the picker from the
     * province, city and district current at that moment.
     */
    private CityPickerView mCityPicker;
    @BindView(R.id.llyt_permess_area)
    LinearLayout mLlytPermessArea;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.llyt_identify)
    LinearLayout llytIdentify;
    /**
     * Province, city and district start from the Const defaults. setData replaces them with a
     * three-part stored address, and each picker selection replaces them again; upLoadStringData
     * joins them as province-city-district.
     */
    private String mProvince = Const.province;
    private String mCity = Const.city;
    private String mDistrict = Const.district;
    /**
     * A non-empty list means a new avatar was picked but not yet uploaded; onActivityResult
     * replaces the whole list with the picker result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Holds the image id returned by upLoadImage and stays empty when no photo is uploaded during
     * the save. upLoadStringData also reads it to decide whether it must open the loading dialog
     * itself.
     */
    private String photoUrl = "";
    /**
     * Set by a nickname edit, a different birthday or a different district; if it is false and no
     * photo is pending, the save button does nothing.
     */
    private boolean isChange = false;
    /**
     * Null until the first verification-state response arrives, so a tap on the verification row
     * before then always opens IdentifyActivity.
     */
    private IdentifyStateBean stateBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus throws on register for a class without @Subscribe methods, so onMessageEvent
        // must stay while this call remains; onDestroy unregisters.
        super.onCreate(savedInstanceState);
        //订阅
        EventBus.getDefault().register(this);
        initTitle("个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here rather than once in onCreate so the label is current after returning from
        // IdentifyActivity.
        getIdentifyState();
    }

    @Override
    protected void initData() {
        // Runs before the TextWatcher is added, so filling the nickname from preferences does not
        // set isChange. If this moved below the watcher, every save would send data.
        setData();
        mTvRightText.setText("保存");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pending photo the upload runs first and then submits the text fields
                // itself on success, so the text fields are sent even when isChange is false.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    if (isChange) {
                        upLoadStringData();
                    } else {
                        return;
                    }
                }
            }
        });
        // The area picker is built after a 500 ms delay; setData has already run by then, so the
        // picker opens on the stored province, city and district.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new RxBaseObserver<Long>() {
            @Override
            protected void success(Long aLong) {
                loadCityData();
            }
        });
        mTvPermessUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit counts, even one that restores the original text.
                isChange = true;
            }
        });
    }

    /**
     * Each stored value is shown only when non-empty; otherwise the layout's default text stays.
     * An address shaped A-B-C also sets mProvince, mCity and mDistrict. Any other shape, such as
     * A-B, is shown as text but keeps the Const defaults.
     */
    private void setData() {
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getPhoto())) {
            ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()),
                    mIvPhoto, mContext, R.mipmap.ic_launcher);
        }
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUserName())) {
            mTvPermessUsername.setText(MyApplication.mPreferenceProvider.getUserName());
        }
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getBirthday())) {
            mTvPermessBirthday.setText(MyApplication.mPreferenceProvider.getBirthday());
        }
        String address = "";
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getAddress())) {
            address = MyApplication.mPreferenceProvider.getAddress();
            mTvPermessArea.setText(address);
        }
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split("-");
            if (split.length == 3) {
                mProvince = split[0];
                mCity = split[1];
                mDistrict = split[2];
            }
        }
    }

    private void showDialog() {
        StyledDialogUtils.getInstance().loading(this);
    }

    private void dismissDialog() {
        StyledDialogUtils.getInstance().dismissLoading();
    }

    //上传FormData
    private void upLoadStringData() {
        // When called from upLoadImage, photoUrl is already set and that method's dialog is still
        // showing, so a second dialog is not opened.
        if (TextUtils.isEmpty(photoUrl)) {
            showDialog();
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPDATE_USER_INFORMATION);
        if (!TextUtils.isEmpty(photoUrl)) {
            builder.addParam("head_img", photoUrl);
        }
        // Blank fields are left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(mTvPermessUsername.getText().toString())) {
            builder.addParam("user_nickname", mTvPermessUsername.getText().toString());
        }
        if (!TextUtils.isEmpty(mTvPermessBirthday.getText().toString())) {
            builder.addParam("birthday", mTvPermessBirthday.getText().toString());
        }
        if (!TextUtils.isEmpty(mTvPermessArea.getText().toString())) {
            // The area value is built from the three fields, not read from the text view; the text
            // view only decides whether it is sent at all.
            builder.addParam("address", "" + mProvince + "-" + mCity + "-" + mDistrict);
        }
        builder.post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Preferences are updated only after the server accepts the change. Listeners of
                // User_Information_Change then read the new values before the screen closes.
                dismissDialog();
                toast(msg);

                // Nickname and birthday are stored even when blank, while the address is stored
                // only when an area is shown.
                MyApplication.mPreferenceProvider.setUserName(mTvPermessUsername.getText().toString());
                if (!TextUtils.isEmpty(mTvPermessArea.getText().toString())) {
                    MyApplication.mPreferenceProvider.setAddress("" + mProvince + "-" + mCity + "-" + mDistrict);
                }
                MyApplication.mPreferenceProvider.setBirthday(mTvPermessBirthday.getText().toString());

                EventBus.getDefault().post(new MessageEvent(Const.User_Information_Change));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                dismissDialog();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    //上传头像
    private void upLoadImage() {
        showDialog();
        // Each selected item is resolved to a file path by MyApplication.selectPhotoShow and
        // attached under the field name file[] with the file's own name.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The first returned image becomes the avatar. Its id goes into photoUrl for the
                // profile request, and its thumb goes into preferences so setData shows it next
                // time.
                List<ImageBean> imageBeans = JSONUtils.jsonString2Beans(result, ImageBean.class);
                photoUrl = imageBeans.get(0).getId();
                if (!TextUtils.isEmpty(photoUrl)) {
                    MyApplication.mPreferenceProvider.setPhoto(imageBeans.get(0).getThumb());
                }

                // Chains into the profile update, which also closes the loading dialog opened
                // above.
                upLoadStringData();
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

    @OnClick({R.id.llyt_perdon_photo, R.id.llyt_permess_birthday, R.id.llyt_permess_area,R.id.llyt_identify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_perdon_photo:
                // 101 is the request code that onActivityResult checks.
                PhotoSelectSingleUtile.selectSinglePhoto(mContext, mSelectList, 101);
                break;
            case R.id.llyt_permess_birthday:
                selectBirthday();
                break;
            case R.id.llyt_permess_area:
                // The picker is built 500 ms after initData; a tap before then does nothing.
                if (mCityPicker != null) mCityPicker.showCityPicker();
                break;
            case R.id.llyt_identify:
                // Status 2 is the state labelled as passed, and taps then do nothing. States 0, 1
                // and 3, or any unknown state, open IdentifyActivity.
                if (stateBean != null && stateBean.getStatus() == 2) {
                    return;
                } else {
                    startActivity(new Intent(this, IdentifyActivity.class));
                }
                break;
        }
    }

    private void getIdentifyState() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.IDENTIFY_STATE)
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e("tester_getIdentifyState","result = " + result + " msg = " + msg);
                        stateBean = JSONUtils.jsonString2Bean(result, IdentifyStateBean.class);
                        // Maps the four known codes to labels: 0 not verified, 1 pending review, 2
                        // passed, 3 rejected. Any other code leaves the label as it was.
                        switch (stateBean.getStatus()){
                            case 0:
                                tvIdentify.setText("未认证");
                                break;
                            case 1:
                                tvIdentify.setText("待审核");
                                break;
                            case 2:
                                tvIdentify.setText("已通过");
                                break;
                            case 3:
                                tvIdentify.setText("已拒绝");
                                break;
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

    //加载省市区信息
    private void loadCityData() {
        // Reads mProvince, mCity and mDistrict once, as the picker's initial selection; later
        // changes to those fields do not move the picker.
        mCityPicker = new CityPickerView();
        mCityPicker.init(mContext);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择区域")
                .province(mProvince)
                .city(mCity)
                .district(mDistrict)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .cancelTextColor("#999999")
                .confirTextColor("#FA0300")
                .titleBackgroundColor("#FFFFFF")
                .build();
        //设置默认城市
        mCityPicker.setConfig(cityConfig);

        //监听选择点
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection of P, C and D is shown as P-C-D, the same hyphen format that setData
                // splits.
                String address = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
                mTvPermessArea.setText(address);
                // Only the district name is compared with the previous one to decide whether
                // anything changed.
                if (!mDistrict.equals(district.getName())) {
                    isChange = true;
                }
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }
        });
    }

    private void selectBirthday() {
        TimePickerView pvTime = new TimePickerBuilder(mContext,
                // 选中事件回调
                (date, v) -> {
                    String birthday = DateUtils.dateToStrLong(date);
                    // Marks a change only when the formatted date differs from the shown text, so
                    // picking the same day again leaves isChange alone.
                    if (!mTvPermessBirthday.getText().toString().equals(birthday)) {
                        isChange = true;
                    }
                    mTvPermessBirthday.setText(birthday);
                })
                // 只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    //相册返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code passed to selectSinglePhoto.
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Only the first selected item is previewed, and upLoadImage sends every item in the
            // list.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mSelectList.get(0)),
                        mIvPhoto, mContext, R.mipmap.icon_default_photo);
            }
        }
    }

    //接收事件回调
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.Back_User_Center) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }
}
