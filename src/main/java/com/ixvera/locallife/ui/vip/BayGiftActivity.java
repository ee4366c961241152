/*
 * Shows a confirmation screen for claiming a gift item with a membership card, and submits the
 * order. initData reads the gift id and vip_type from the launching Intent, registers with
 * EventBus and calls getBayGiftInfo. The response to that request fills the address, gift and card
 * views through initDate. address_id is shared state: it is first set from the address in that
 * response, and an Order_Choose_Address event can replace it after the user picks an address in
 * MineAddressActivity. payOrder reads id and address_id once a submit click passes the agreement
 * check, and onDestroy unregisters from EventBus.
 */
package com.ixvera.locallife.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.BayGiftInfo;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.home.WithdrawalSuccessActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：赠品确认订单
 */

public class BayGiftActivity extends BaseActivity {


    @BindView(R.id.center_title)
    TextView centerTitle;

    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;

    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_price_goods)
    TextView tvPriceGoods;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_price_delive)
    TextView tvPriceDelive;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_address_add)
    RelativeLayout rlAddressAdd;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rbt_agree)
    RadioButton rbtAgree;
    @BindView(R.id.ll_rbt)
    LinearLayout llRbt;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    private String id;//赠品id
    /**
     * Membership type taken from the launching Intent; it is sent only with the details request,
     * never with the order.
     */
    private String vip_type;
    /**
     * Address sent with the order; it stays null until initDate finds an address in the details
     * response or onMessageEvent receives a chosen one, and whichever comes last wins.
     */
    private String address_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bay_gift;
    }

    @Override
    protected void initData() {
        initTitle("确认订单");
        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so this must run only once per instance.
        EventBus.getDefault().register(this);

        // A missing extra yields null, which is then passed as it is into the request parameters.
        id = getIntent().getStringExtra("id");
        vip_type = getIntent().getStringExtra("vip_type");
        getBayGiftInfo();
    }

    /**
     * The view binding wires all five ids to this method; ll_address and rl_address_add share one
     * branch, so tapping either the shown address or the add-address row opens the address list.
     */
    @OnClick({R.id.ll_address, R.id.ll_rbt, R.id.ll_agree, R.id.tv_submit, R.id.rl_address_add})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The agreement button is toggled in code because tapping a checked RadioButton does
            // not uncheck it on its own.
            case R.id.ll_rbt:
                if (rbtAgree.isChecked()) {
                    rbtAgree.setChecked(false);
                } else {
                    rbtAgree.setChecked(true);
                }
                break;
            case R.id.ll_address:
            case R.id.rl_address_add:
                intent = new Intent(mContext, MineAddressActivity.class);
                // The chosen address comes back as a MessageEvent handled in onMessageEvent, not
                // as an activity result, since this uses plain startActivity.
                intent.putExtra("isFromOrder",true);
                startActivity(intent);
                break;
            case R.id.ll_agree:
                intent = new Intent(mContext, AboutWebActivity.class);
                intent.putExtra("title", "会员卡服务协议");
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Submission is blocked until rbtAgree is checked; only then is payOrder sent.
                if (!rbtAgree.isChecked()) {
                    toast("您还未同意《示例会员卡服务协议》");
                    return;
                }
                payOrder();
                break;
        }
    }


    /**
     * 获取礼品详情
     */
    private void getBayGiftInfo() {
        // Each of the three callback branches below dismisses this loading dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BAY_VIP_INFO)
                .post()
                .addParam("type", 3)
                .addParam("vip_type", vip_type)
                .addParam("gift_id", id)//赠品id
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    // The body is parsed into BayGiftInfo; a parse failure is only printed, which
                    // leaves the views at their defaults and the screen open.
                    @Override
                    public void onSuccess(String info, String msg) {
                        Log.e("devtag_getBayGiftInfo",info);
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            BayGiftInfo bayVipInfo = JSONUtils.jsonString2Bean(info, BayGiftInfo.class);
                            initDate(bayVipInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Without the gift details there is nothing to confirm, so both error paths
                    // show a message and close the screen.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(mContext, msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                        finish();
                    }
                });
    }

    /**
     * 提交订单
     */
    private void payOrder() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The order carries order_type 2 and payable_money 0 together with the gift and address
        // ids; vip_type is not part of it.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_ORDER)
                .addParam("order_type", 2)
                .addParam("payable_money",0)//应付款
                .addParam("gift_id", id)//赠品id
                .addParam("address_id", address_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    // On success this opens WithdrawalSuccessActivity with type 8 and empty
                    // extras, then finishes, so Back does not return to the submitted
                    // confirmation.
                    @Override
                    public void onSuccess(String info, String msg) {
                        Log.e("devtag_payOrder",info);
                        StyledDialogUtils.getInstance().dismissLoading();
                        Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
                        intent.putExtra("type", 8);
                        intent.putExtra("moeny","");
                        intent.putExtra("payType", "");
                        intent.putExtra("id","");
                        startActivity(intent);
                        finish();
                    }

                    // Unlike the details request, order errors leave the screen open, so the user
                    // can change the address and submit again.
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

    /**
     * 初始化数据
     */
    private void initDate(BayGiftInfo bayVipInfo) {
        // A null parse result leaves every view at its layout default.
        if (bayVipInfo == null) {
            return;
        }
        //收货地址
        if (bayVipInfo.getAddress() != null) {
            rlAddressAdd.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            // Province, city and district are joined with no separator here, while onMessageEvent
            // joins them with spaces.
            tvAddressCity.setText(bayVipInfo.getAddress().getProvince() + bayVipInfo.getAddress().getCity() + bayVipInfo.getAddress().getDistrict());
            tvAddressDetail.setText(bayVipInfo.getAddress().getAddress());
            tvUserName.setText(bayVipInfo.getAddress().getName());
            tvUserPhone.setText(bayVipInfo.getAddress().getMobile());
            // Appending "" turns the id into the String form kept in address_id.
            address_id = bayVipInfo.getAddress().getAddress_id() + "";
        } else {
            rlAddressAdd.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }
        //赠品信息
        if (bayVipInfo.getVip() != null) {
            tvGoodsName.setText(bayVipInfo.getVip().getName());
            tvStock.setText(bayVipInfo.getVip().getDesc());
            Glide.with(mContext).load(bayVipInfo.getVip().getThumb()).into(ivGoods);
        }

        //会员信息
        tvVipType.setText("会员卡（" + bayVipInfo.getVip_name() + "）");

    }


    /**
     * Acts only on Order_Choose_Address events and ignores every other type.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.Order_Choose_Address) {
            // A null bean hides the address block and shows the add-address row, but address_id
            // keeps its previous value.
            if(event.bean != null){
                llAddress.setVisibility(View.VISIBLE);
                rlAddressAdd.setVisibility(View.GONE);
                address_id=event.bean.getAddress_id();

                tvAddressCity.setText(event.bean.getProvince() + " " + event.bean.getCity() + " " + event.bean.getDistrict() + " ");
                tvAddressDetail.setText(event.bean.getAddress());
                tvUserName.setText(event.bean.getName());
                // Here the mobile goes through CommonUtil.phoneReplaceWithStar, whereas initDate
                // shows it exactly as received.
                tvUserPhone.setText(CommonUtil.phoneReplaceWithStar(event.bean.getMobile()));
            }else {
                llAddress.setVisibility(View.GONE);
                rlAddressAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks views up under the window's decor view, so it must run
        // after the layout has been set.
        ButterKnife.bind(this);
    }
}
