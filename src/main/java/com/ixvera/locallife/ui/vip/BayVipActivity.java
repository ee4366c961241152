/*
 * Sells a membership card. The intent's vip_type picks the tier ("1", "2" or "3"), and its type
 * picks either a single-card layout ("1") or a tier-picker layout ("2"). initData styles the
 * screen for the tier, then getVipInfo fetches pricing. The response becomes one bean shown by
 * initDate, or a list stored by initDates, which fills every tier tile and shows the matching tier
 * through initDate. In picker mode, tapping a tile re-runs initDate for that tier. The confirm
 * button needs the agreement box checked and a loaded vipInfoBean; payOrder then creates an order
 * and hands off to PaymentOrderActivity.
 */
package com.ixvera.locallife.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.BayVipInfoBean;
import com.ixvera.locallife.bean.VipRightsBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.VipRightsAdapter;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Views come from activity_bay_vip through ButterKnife. vipInfoBean is the state shared by
 * loading, tile selection and payment: whatever initDate last stored is what gets ordered.
 */
public class BayVipActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_color_1)
    TextView tvColor1;
    @BindView(R.id.tv_color_2)
    TextView tvColor2;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_rbt)
    LinearLayout llRbt;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rbt_agree)
    RadioButton rbtAgree;
    @BindView(R.id.rec_rights)
    RecyclerView recRights;
    @BindView(R.id.ll_vip_right_1)
    LinearLayout llVipRight1;
    @BindView(R.id.ll_vip_right_2)
    LinearLayout llVipRight2;
    @BindView(R.id.ll_vip_right_3)
    LinearLayout llVipRight3;
    @BindView(R.id.ll_vip_right_4)
    LinearLayout llVipRight4;
    @BindView(R.id.ll_vip_right_5)
    LinearLayout llVipRight5;
    @BindView(R.id.ll_vip_right_6)
    LinearLayout llVipRight6;
    @BindView(R.id.tv_price_activity)
    TextView tvPriceActivity;
    @BindView(R.id.tv_price_cut)
    TextView tvPriceCut;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.rl_bay_first)
    RelativeLayout rlBayFirst;
    @BindView(R.id.tv_top_1)
    TextView tvTop1;
    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.tv_top_3)
    TextView tvTop3;
    @BindView(R.id.ll_bay_white)
    LinearLayout llBayWhite;
    @BindView(R.id.ll_bay_vip_gold)
    LinearLayout llBayVipGold;
    @BindView(R.id.ll_bay_king)
    LinearLayout llBayKing;
    @BindView(R.id.ll_bay_more)
    LinearLayout llBayMore;
    @BindView(R.id.tv_cut_white)
    TextView tvCutWhite;
    @BindView(R.id.tv_cut_gold)
    TextView tvCutGold;
    @BindView(R.id.tv_cut_king)
    TextView tvCutKing;
    @BindView(R.id.tv_cut_white_old)
    TextView tvCutWhiteOld;
    @BindView(R.id.tv_cut_gold_old)
    TextView tvCutGoldOld;
    @BindView(R.id.tv_cut_old)
    TextView tvCutOld;
    /**
     * Horizontal list of right icons, refilled by initDate on every tier change.
     */
    private VipRightsAdapter rightsAdapter;
    /**
     * Tier requested by the caller. It drives the initial styling and the info request, and in
     * single mode it is also the tier sent with the order.
     */
    private String vip_type;
    /**
     * Null until the first successful load, so the confirm button does nothing before then.
     */
    private BayVipInfoBean vipInfoBean;
    /**
     * Starts equal to vip_type and is changed by tile taps; it is only sent with the order in
     * picker mode.
     */
    private String vip_type_More;        //需要购买的会员类型
    private String type;     // 1-单个会员卡 2-会员卡列表
    /**
     * Set only in picker mode; tile taps return early while it is null.
     */
    private List<BayVipInfoBean> beanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bay_vip;
    }

    @Override
    protected void initData() {
        // Both extras are strings. vip_type must be non-null, because a switch on a null String
        // throws NullPointerException. A value outside "1" to "3" just skips the styling and
        // leaves vip_type_More null.
        vip_type = getIntent().getStringExtra("vip_type");
        type = getIntent().getStringExtra("type");

        switch (vip_type) {
            case "1":
                vip_type_More = "1";
                initTitle("购买体验卡");
                tvColor1.setText("体验卡");
                ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_white));
                ivIcon.setBackgroundResource(R.mipmap.ic_bay_vip_white);
                llBayWhite.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_white_new));
                break;
            case "2":
                vip_type_More = "2";
                initTitle("购买VIP会员卡");
                tvColor1.setText("VIP");
                ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_vip));
                ivIcon.setBackgroundResource(R.mipmap.ic_bay_vip_vip);
                llBayVipGold.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_vip_new));
                break;
            case "3":
                vip_type_More = "3";
                initTitle("购买SVIP会员卡");
                tvColor1.setText("SVIP");
                ivBg.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_super));
                ivIcon.setBackgroundResource(R.mipmap.ic_bay_vip_super);
                tvTop2.setTextColor(Color.parseColor("#D09C4D"));
                llBayKing.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_super_new));
                break;
        }
        // A type other than "1" or "2" leaves both layouts at their XML visibility, and the
        // response is never parsed.
        if ("1".equals(type)) {
            rlBayFirst.setVisibility(View.VISIBLE);
            llBayMore.setVisibility(View.GONE);
        }
        if ("2".equals(type)) {
            // In picker mode this title replaces the tier-specific one set by the switch above.
            initTitle("购买会员卡");
            rlBayFirst.setVisibility(View.GONE);
            llBayMore.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRights.setLayoutManager(manager);
        rightsAdapter = new VipRightsAdapter();
        recRights.setAdapter(rightsAdapter);

        // Fetched last so the adapter exists before initDate calls replaceData on it.
        getVipInfo();
    }

    private void getVipInfo() {

        // The server gets the same type and vip_type extras; the shape of the response, object or
        // array, follows type.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BAY_VIP_INFO)
                .addParam("type", type)
                .addParam("vip_type", vip_type)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        try {
                            Log.e("zhefu_getVipInfo", res);
                            // Parse errors are caught and only printed, leaving the placeholder
                            // prices on screen and vipInfoBean null.
                            if ("1".equals(type)) {
                                BayVipInfoBean infoBean = JSONUtils.jsonString2Bean(res, BayVipInfoBean.class);
                                initDate(infoBean);
                            } else if ("2".equals(type)) {
                                List<BayVipInfoBean> beans = JSONUtils.jsonString2Beans(res, BayVipInfoBean.class);
                                initDates(beans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The server's error message is shown unchanged.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick({R.id.ll_rbt, R.id.tv_sure, R.id.ll_agree, R.id.ll_kefu, R.id.ll_bay_white, R.id.ll_bay_vip_gold, R.id.ll_bay_king})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the service agreement in a web screen with a fixed title.
            case R.id.ll_agree:   // 协议
                Intent aboutWeb = new Intent(mContext, AboutWebActivity.class);
                aboutWeb.putExtra("title", "会员卡服务协议");
                startActivity(aboutWeb);
                break;
            case R.id.tv_sure:
                // Only the agreement check gives feedback. With vipInfoBean still null (load not
                // finished or failed), the tap is ignored silently.
                if (!rbtAgree.isChecked()) {
                    toast("您还未同意《云悦会员卡服务协议》");
                    return;
                }
                if (vipInfoBean == null) {
                    return;
                }
                payOrder();
                break;
            // The row toggles the radio button by hand, since a checked RadioButton cannot be
            // unchecked by tapping it.
            case R.id.ll_rbt:
                if (rbtAgree.isChecked()) {
                    rbtAgree.setChecked(false);
                } else {
                    rbtAgree.setChecked(true);
                }
                break;
            case R.id.ll_kefu:
                // Opens the customer-service chat directly when the chat client already has a
                // session.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                    startActivity(intent);
                } else {
                    // 登录环信再进行咨询
                    ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getUId(), "123456", new Callback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                break;
            case R.id.ll_bay_white:
                // beanList exists only in picker mode, so tiles do nothing in single mode or
                // before the list has loaded.
                if (beanList == null) {
                    return;
                }
                vip_type_More = "1";
                // Every bean with id 1 goes through initDate; if several match, the last one stays
                // in vipInfoBean.
                for (int i = 0; i < beanList.size(); i++) {
                    if (1 == beanList.get(i).getId()) {
                        initDate(beanList.get(i));
                    }
                }
                // The chosen tile gets its artwork and the other two fall back to the dark shape.
                // The tvTop2 colour follows the tier: gold only for tier 3.
                tvTop2.setTextColor(Color.parseColor("#101010"));
                llBayVipGold.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop1.setBackground(null);
                llBayKing.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop2.setBackground(null);
                llBayWhite.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_white_new));
                break;
            case R.id.ll_bay_vip_gold:
                if (beanList == null) {
                    return;
                }
                // Same flow as the first tile, but for the bean with id 2.
                vip_type_More = "2";
                for (int i = 0; i < beanList.size(); i++) {
                    if (2 == beanList.get(i).getId()) {
                        initDate(beanList.get(i));
                    }
                }
                tvTop2.setTextColor(Color.parseColor("#101010"));
                llBayVipGold.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_vip_new));
                llBayKing.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop2.setBackground(null);
                llBayWhite.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop3.setBackground(null);
                break;
            case R.id.ll_bay_king:
                if (beanList == null) {
                    return;
                }
                vip_type_More = "3";
                for (int i = 0; i < beanList.size(); i++) {
                    if (3 == beanList.get(i).getId()) {
                        initDate(beanList.get(i));
                    }
                }
                // Tier 3 is the only selection that colours tvTop2 gold, matching the initial
                // styling for vip_type "3".
                tvTop2.setTextColor(Color.parseColor("#D09C4D"));
                llBayVipGold.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop1.setBackground(null);
                llBayKing.setBackground(getResources().getDrawable(R.mipmap.bg_bay_vip_super_new));
                llBayWhite.setBackground(getResources().getDrawable(R.drawable.shape_black_6dp_2a2a2a));
                tvTop3.setBackground(null);
                break;
        }
    }

    /**
     * Fills the three price tiles and selects the tier named by vip_type. Beans with ids outside 1
     * to 3 are ignored.
     */
    private void initDates(List<BayVipInfoBean> beans) {
        beanList = beans;
        for (int i = 0; i < beans.size(); i++) {
            if (1 == beans.get(i).getId()) {
                tvCutWhite.setText("¥" + beans.get(i).getPrice());
                tvCutWhiteOld.setText("¥" + beans.get(i).getMarket_price());
                // OR-ing keeps the existing paint flags and adds strike-through, so the market
                // price shows crossed out beside the selling price.
                tvCutWhiteOld.getPaint().setFlags(tvCutWhiteOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (2 == beans.get(i).getId()) {
                tvCutGold.setText("¥" + beans.get(i).getPrice());
                tvCutGoldOld.setText("¥" + beans.get(i).getMarket_price());
                tvCutGoldOld.getPaint().setFlags(tvCutGoldOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (3 == beans.get(i).getId()) {
                tvCutKing.setText("¥" + beans.get(i).getPrice());
                tvCutOld.setText("¥" + beans.get(i).getMarket_price());
                tvCutOld.getPaint().setFlags(tvCutOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The initial bean is chosen inside the loop, so initDate runs when the bean with the
            // matching id is reached. For example, vip_type "2" with beans of ids 1, 2 and 3 calls
            // initDate only for the second bean.
            switch (vip_type) {
                case "1":
                    if (1 == beans.get(i).getId()) {
                        initDate(beans.get(i));
                    }
                    break;
                case "2":
                    if (2 == beans.get(i).getId()) {
                        initDate(beans.get(i));
                    }
                    break;
                case "3":
                    if (3 == beans.get(i).getId()) {
                        initDate(beans.get(i));
                    }
                    break;
            }
        }
    }

    private void initDate(BayVipInfoBean infoBean) {
        // The null guard stops a missing bean from clearing vipInfoBean.
        if (infoBean == null) {
            return;
        }
        // Storing the bean here is what makes payOrder charge for the tier currently displayed.
        vipInfoBean = infoBean;
        String vipNote = "";
        if (infoBean.getNote() != null && infoBean.getNote().size() > 0) {

            // Joins notes with newlines but no trailing one: ["a","b"] gives "a\nb". A null or
            // empty list leaves "" and clears the text.
            for (int i = 0; i < infoBean.getNote().size(); i++) {
                if (i != infoBean.getNote().size() - 1) {
                    vipNote += infoBean.getNote().get(i) + "\n";
                } else {
                    vipNote += infoBean.getNote().get(i);
                }
            }
        }
        tvNote.setText(vipNote);

        List<VipRightsBean> vipRightsBeans = new ArrayList<>();
        // Each right is shown unless its field equals "0". A null field also counts as shown,
        // because "0".equals(null) is false. The icons always appear in this fixed order.
        if (!"0".equals(infoBean.getIs_vip_price())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_1), "会员价"));
        }
        if (!"0".equals(infoBean.getVip_money())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_2), "消费金"));
        }
        if (!"0".equals(infoBean.getSend_gift())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_3), "精美礼品"));
        }
        if (!"0".equals(infoBean.getIs_upgrade())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_4), "专属返佣"));
        }
        if (!"0".equals(infoBean.getSend_integral())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_5), "积分奖励"));
        }
        if (!"0".equals(infoBean.getIs_integral())) {
            vipRightsBeans.add(new VipRightsBean(getResources().getDrawable(R.mipmap.ic_vip_rights_6), "积分兑换"));
        }
        // Replaces the adapter's whole list, so rights from the previous tier do not linger.
        rightsAdapter.replaceData(vipRightsBeans);
        tvPriceActivity.setText("¥" + infoBean.getMarket_price());
        // The discount is shown with a minus sign. All three amounts come straight from the bean,
        // and no arithmetic links them here.
        tvPriceCut.setText("-¥" + infoBean.getDiscount());
        tvPricePay.setText("¥" + infoBean.getPrice());
        // The confirm button repeats the selling price, so the label always matches what payOrder
        // sends.
        tvSure.setText("确认支付（¥" + infoBean.getPrice() + "）");
    }

    private void payOrder() {
        // The loading dialog is dismissed on every outcome: success, server error and network
        // failure.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends order_type 1 with the displayed price. vip_type is the intent value in single mode
        // and the tapped tier in picker mode.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_ORDER)
                .addParam("order_type", 1)    // 开通会员卡
                .addParam("payable_money", vipInfoBean.getPrice())
                .addParam("vip_type", "1".equals(type) ? vip_type : vip_type_More)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                            intent.putExtra("type", 8);
                            // The order_sn field read from the response is passed on as id,
                            // together with type 8 and the same price that was ordered.
                            intent.putExtra("id", JSONUtils.getNoteJson(s, "order_sn"));
                            intent.putExtra("money", vipInfoBean.getPrice());
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the payment screen
                            // does not return here.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(s);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base class has run its onCreate.
        ButterKnife.bind(this);
    }
}
