/*
 * Checkout screen that shows an order prepared earlier (address, goods, freight, coupon, VIP and
 * points discounts), lets the user change the address, coupon and points deduction, and posts the
 * order. The order arrives as a serialized bean in the launching intent, and initData copies it
 * into the views through setData and initAdapter. A new address comes back over EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy. The running payable amount lives in
 * totalMoney, which getTotal, the coupon popup callback and payOrder all read or change. On
 * success, payOrder either closes the purchase screens or opens the payment screen, depending on
 * the order type and the server's is_pay flag.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.CouponBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.SubOrderBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupOrderCouponBottomUtils;
import com.ixvera.locallife.ui.adapter.PlaceOrderShopAdapter;
import com.ixvera.locallife.ui.person.MineAddressActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提交订单页面
 */
public class PlaceOrderActivity extends BaseActivity {

    @BindView(R.id.relative_place_order_no_address)
    RelativeLayout relativePlaceOrderNoAddress;
    @BindView(R.id.tv_place_order_address)
    TextView tvPlaceOrderAddress;
    @BindView(R.id.tv_place_order_address_phone)
    TextView tvPlaceOrderAddressPhone;
    @BindView(R.id.tv_place_order_name)
    TextView tvPlaceOrderName;
    @BindView(R.id.image_place_order_address)
    ImageView imagePlaceOrderAddress;
    @BindView(R.id.recycler_place_order_shop)
    RecyclerView recyclerPlaceOrderShop;
    @BindView(R.id.relative_place_order_address)
    RelativeLayout relativePlaceOrderAddress;
    @BindView(R.id.tv_place_order_original_price)
    TextView tvPlaceOrderOriginalPrice;
    @BindView(R.id.tv_place_order_coupon)
    TextView tvPlaceOrderCoupon;
    @BindView(R.id.relative_place_order_discount)
    RelativeLayout relativePlaceOrderDiscount;
    @BindView(R.id.tv_place_order_freight)
    TextView tvPlaceOrderFreight;
    @BindView(R.id.tv_place_order_price)
    TextView tvPlaceOrderPrice;
    @BindView(R.id.relative_place_order_price)
    RelativeLayout relativePlaceOrderPrice;
    @BindView(R.id.edt_remark)
    EditText mEdtRemark;
    @BindView(R.id.tv_place_order_bottom)
    TextView tvPlaceOrderBottom;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.tv_price_cut)
    TextView tvPriceCut;
    /**
     * Checked state means points are deducted; only the ll_rbt row handler flips it, and payOrder
     * reads it to decide whether order_integral_money is sent.
     */
    @BindView(R.id.rbt_agree)
    RadioButton rbtAgree;
    /**
     * Row with the points deduction, hidden unless the stored VIP type is "1", "2" or "3" (see
     * initData).
     */
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ll_rbt)
    LinearLayout llRbt;
    @BindView(R.id.tv_1)
    TextView tv1;


    /**
     * 商品列表实体类
     */
    private List<SubOrderBean.GoodsBean> goodsList = new ArrayList<>();

    /**
     * Created once in initAdapter over goodsList, so goodsList must be changed in place
     * (clear/addAll) for the list to stay bound.
     */
    private PlaceOrderShopAdapter adapter;
    /**
     * 选择的地址ID
     */
    private String addressId = "";
    /**
     * Reused for the address picker launch; the success callbacks build their own local intents
     * instead.
     */
    private Intent intent = null;
    //判断是否已显示地址栏，已显示则不再切换可见性
    private boolean isHaveAddress = false;
    //订单实体类
    private SubOrderBean bean;
    //优惠券ID
    private String couponId = "";
    //优惠券金额
    private String couponMoney = "0.00";
    //订单类型
    private String orderType = "";
    //活动ID
    private String groupId = "";
    private double totalMoney = 0;

    /**
     * 是否切换过积分抵扣
     */
    boolean isChange = false;

    //优惠券列表
    private List<CouponBean> mList = new ArrayList<>();

    /**
     * Layout the base activity inflates; the BindView fields above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the address picker can post its result, and is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle("提交订单");
        //获取前一页传递过来的订单实体类
        if (getIntent().getSerializableExtra("bean") != null) {
            // The extra is read twice because the null check and the cast are separate calls.
            bean = (SubOrderBean) getIntent().getSerializableExtra("bean");
        }
        // totalMoney starts from the server's payable_money and is moved by getTotal and a picked
        // coupon. It is both the shown total and the amount submitted. A bean must be passed as the
        // "bean" extra, because it is dereferenced here without a null check.
        totalMoney = Double.valueOf(bean.getPayable_money());
        // Points count, VIP discount and points money are shown as the server sent them, without
        // formatting.
        tvCut.setText("可用积分（" + bean.getOrder_integral() + "）");
        tvPriceVip.setText("￥" + bean.getOrder_vip_money());
        tvPriceCut.setText("￥" + bean.getOrder_integral_money());
        //订单类型
        orderType = getIntent().getStringExtra("orderType");

        // A group ID is kept only for order type "5"; it is then sent as group_id in payOrder. The
        // orderType extra must be present, as equals is called on it.
        if (orderType.equals("5") && !TextUtils.isEmpty(getIntent().getStringExtra("group_id"))) {
            groupId = getIntent().getStringExtra("group_id");
        }

        // Any of the three VIP types shows the points row; any other value, or none, leaves it as
        // the layout set it.
        if ("1".equals(MyApplication.mPreferenceProvider.getVipType())) {
            llCut.setVisibility(View.VISIBLE);
        } else if ("2".equals(MyApplication.mPreferenceProvider.getVipType())) {
            llCut.setVisibility(View.VISIBLE);
        } else if ("3".equals(MyApplication.mPreferenceProvider.getVipType())) {
            llCut.setVisibility(View.VISIBLE);
        }

        // setData must run after totalMoney is set, since it ends with getTotal, which prints
        // totalMoney.
        setData();
        //初始化商品列表适配器
        initAdapter();
    }

    /**
     * Copies the order bean into the views and the submission state: address and addressId, goods
     * list, freight and freight coupon, and the preselected coupon. With no address, only the "no
     * address" row shows and addressId stays empty, which blocks submission until one is picked.
     */
    private void setData() {
        if (bean.getAddress() != null) {
            isHaveAddress = true;
            addressId = bean.getAddress().getAddress_id();
            tvPlaceOrderName.setText(bean.getAddress().getName());
            tvPlaceOrderAddressPhone.setText(CommonUtil.phoneReplaceWithStar(bean.getAddress().getMobile()));
            tvPlaceOrderAddress.setText(bean.getAddress().getProvince() + " " + bean.getAddress().getCity()
                    + " " + bean.getAddress().getDistrict() + " " + bean.getAddress().getAddress());
        } else {
            relativePlaceOrderNoAddress.setVisibility(View.VISIBLE);
            relativePlaceOrderAddress.setVisibility(View.GONE);
        }
        // Cleared before adding so the list holds exactly the bean's goods.
        goodsList.clear();
        goodsList.addAll(bean.getGoods());
        tvPlaceOrderOriginalPrice.setText("¥" + bean.getGoods_money());
        // The raw server string is kept for express_price even when it is empty or zero, as only
        // the display is normalized below.
        freightMoney = bean.getExpress_price();
        if (!TextUtils.isEmpty(bean.getShipping_coupon())) {
            freightId = bean.getShipping_coupon();
        }
        // Example: an express_price of "0.00", "0" or "" all display as ¥0.0, while "8.00"
        // displays as ¥8.00.
        if (!"0.00".equals(bean.getExpress_price()) && !"0".equals(bean.getExpress_price()) && !"".equals(bean.getExpress_price())) {
            tvPlaceOrderFreight.setText("¥" + bean.getExpress_price());
        } else {
            //运费为0时显示¥0.0
            tvPlaceOrderFreight.setText("¥0.0");
        }
        // getCoupon() must not be null here; only a non-null money marks a preselected coupon, and
        // its money becomes the amount the picker later adds back when swapping coupons.
        if (bean.getCoupon().getMoney() != null) {
            couponMoney = bean.getCoupon().getMoney();
            couponId = bean.getCoupon().getId();
            tvPlaceOrderCoupon.setText("¥" + bean.getCoupon().getMoney());
        }
        // On this first call isChange is false, so the total is only displayed, not adjusted.
        getTotal();
    }

    // 获取总金额

    /**
     * 选中积分抵扣时扣除积分金额，取消时加回
     */
    private void getTotal() {

        // Adjusts the total only after the user has toggled the points row at least once; each
        // toggle calls this once, so checking subtracts and unchecking adds back. Example: with
        // 100.00 and order_integral_money 5.00, checking shows 95.00 and unchecking again shows
        // 100.00.
        if (isChange) {
            if (rbtAgree.isChecked()) {
                totalMoney = totalMoney - Double.valueOf(bean.getOrder_integral_money());
            } else {
                totalMoney = totalMoney + Double.valueOf(bean.getOrder_integral_money());
            }
        }
        // Two decimals, matching the format payOrder sends as payable_money.
        tvPlaceOrderPrice.setText(String.format("%.2f", totalMoney));
    }

    /**
     * 初始化商品列表适配器
     */
    private void initAdapter() {
        // The adapter shares goodsList directly rather than a copy.
        adapter = new PlaceOrderShopAdapter(R.layout.adapter_place_order_shop, goodsList);
        recyclerPlaceOrderShop.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerPlaceOrderShop.setAdapter(adapter);
        // Disabled so the list scrolls with its parent layout instead of on its own.
        recyclerPlaceOrderShop.setNestedScrollingEnabled(false);
    }

    //运费券ID
    private String freightId = "";
    //运费金额
    private String freightMoney = "0.00";

    /**
     * One handler for the address rows, the coupon row, the points row and the submit button.
     */
    @OnClick({R.id.tv_place_order_bottom, R.id.relative_place_order_discount, R.id.relative_place_order_no_address, R.id.relative_place_order_address, R.id.ll_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_place_order_no_address:
            case R.id.relative_place_order_address:
                // Both address rows open the same picker; isFromOrder tells it to report the
                // choice back, which arrives in onMessageEvent.
                intent = new Intent(mContext, MineAddressActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivity(intent);
                break;
            case R.id.relative_place_order_discount:
                // Coupons are fetched once and then cached in mList; if the filtered list comes
                // back empty, the next tap fetches again.
                if (mList.size() == 0) {
                    getCouponList();
                } else {
                    showBottomDialog();
                }
                break;
            case R.id.ll_rbt:
                // Guards against a missing order before its money fields are parsed.
                if (bean == null) {
                    return;
                }
                //用户要支付的金额
                double payable_money = Double.valueOf(bean.getPayable_money());
                // A negative payable amount ignores the tap, so the checkbox and total stay
                // unchanged.
                if (0.0 > payable_money) {
                    return;
                }
                if (rbtAgree.isChecked()) {
                    rbtAgree.setChecked(false);
                } else {
                    rbtAgree.setChecked(true);
                }
                // Must be set before getTotal, which only applies the deduction once isChange is
                // true.
                isChange = true;
                getTotal();
                break;
            case R.id.tv_place_order_bottom:
                if (bean == null) {
                    return;
                }
                // The address is the only user input required; remark and coupon are optional.
                if (TextUtils.isEmpty(addressId)) {
                    toast("请选择收货地址");
                    return;
                }
                payOrder();
                break;
        }

    }

    /**
     * 拼接要提交的商品列表
     */
    private String getGoods() {
        // Builds one JSON object per goods item with id, sku_id, number and activity_id; a missing
        // sku or activity is sent as an empty string rather than left out. Example: an item
        // without a sku gives {"id":…,"sku_id":"","number":…,"activity_id":""}.
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < bean.getGoods().size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", bean.getGoods().get(i).getId());
            if (TextUtils.isEmpty(bean.getGoods().get(i).getSku_id())) {
                jsonObject.addProperty("sku_id", "");
            } else {
                jsonObject.addProperty("sku_id", bean.getGoods().get(i).getSku_id());
            }
            jsonObject.addProperty("number", bean.getGoods().get(i).getNumber());
            if (TextUtils.isEmpty(bean.getGoods().get(i).getActivity_id())) {
                jsonObject.addProperty("activity_id", "");
            } else {
                jsonObject.addProperty("activity_id", bean.getGoods().get(i).getActivity_id());
            }
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * 提交订单
     */
    private void payOrder() {
        // The loading dialog stays up until one of the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Required fields: the order type, the current total with two decimals (so points and
        // coupon choices count), the goods JSON, and the freight string from the bean.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_ORDER)
                .addParam("order_type", orderType)
                .addParam("payable_money", String.format("%.2f", totalMoney))
                .addParam("goods", getGoods())
                .addParam("express_price", freightMoney);

        // Optional IDs are added only when set; couponId may come from the preselected coupon or
        // from the picker.
        if (!TextUtils.isEmpty(couponId)) {
            builder.addParam("coupon_id", couponId);
        }

        if (!TextUtils.isEmpty(freightId)) {
            builder.addParam("shipping_coupon", freightId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            builder.addParam("group_id", groupId);
        }
        // Points money is sent only while the box is checked, matching the deduction already
        // applied to totalMoney.
        if (rbtAgree.isChecked()) {
            if (!TextUtils.isEmpty(bean.getOrder_integral_money())) {
                builder.addParam("order_integral_money", bean.getOrder_integral_money());
            }
        }
        if (!TextUtils.isEmpty(bean.getOrder_vip_money())) {
            builder.addParam("order_vip_money", bean.getOrder_vip_money());
        }
        // The emptiness test trims, but the remark is sent as typed.
        if (!TextUtils.isEmpty(mEdtRemark.getText().toString().trim())) {
            builder.addParam("remark", mEdtRemark.getText().toString());
        }

        // address_id is always sent; the submit handler has already checked that it is not empty.
        builder.addParam("address_id", addressId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // When launched from the cart, the cart is told to refresh, whatever
                            // the order type.
                            if (getIntent().getIntExtra("isFromCar", -1) == 1) {
                                EventBus.getDefault().post(new MessageEvent(Const.isCarDataChange));
                            }
                            // Each branch handles the is_pay flag the same way: "0" means no
                            // payment step, so the detail and checkout screens are closed;
                            // otherwise the payment screen opens with the order number. For an
                            // order type other than "3", "5" or "6", success only dismisses the
                            // loading dialog and the screen stays.
                            if (orderType.equals("3")) {
                                //商城购物
                                if ("0".equals(JSONUtils.getNoteJson(response, "is_pay"))) {
                                    toast("购买成功");
                                    // Only the shop-order branch posts isProductOrder after a
                                    // purchase with nothing to pay.
                                    AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
                                    EventBus.getDefault().post(new MessageEvent(Const.isProductOrder));
                                    return;
                                }
                                Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("id", JSONUtils.getNoteJson(response, "order_sn"));
                                // The money extra is the unformatted double, for example "95.0"
                                // rather than "95.00".
                                intent.putExtra("money", totalMoney + "");
                                startActivity(intent);
                                finish();
                            } else if (orderType.equals("5")) {
                                //拼团
                                if ("0".equals(JSONUtils.getNoteJson(response, "is_pay"))) {
                                    toast("购买成功");
                                    AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
                                    return;
                                }
                                Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                                intent.putExtra("type", 5);
                                intent.putExtra("id", JSONUtils.getNoteJson(response, "order_sn"));
                                intent.putExtra("money", totalMoney + "");
                                startActivity(intent);
                                finish();
                            } else if (orderType.equals("6")) {
                                //秒杀
                                if ("0".equals(JSONUtils.getNoteJson(response, "is_pay"))) {
                                    toast("购买成功");
                                    AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
                                    return;
                                }
                                Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                                intent.putExtra("type", 6);
                                intent.putExtra("id", JSONUtils.getNoteJson(response, "order_sn"));
                                intent.putExtra("money", totalMoney + "");
                                startActivity(intent);
                                // Only the flash-sale branch posts this event, and only when a
                                // payment step follows.
                                EventBus.getDefault().post(new MessageEvent(Const.isLimetProductBuy));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Server-side errors show the server's message; transport failures below show
                    // a generic string.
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
     * 获取用户优惠券列表
     */
    private void getCouponList() {
        // Fetches the first page of up to 50 coupons of type "1", marks which ones apply, and
        // opens the picker once the list is ready.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_COUPON_LIST)
                .addParam("type", "1")
                .addParam("page", "1")
                .addParam("page_size", "50")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // A failed parse lands in the catch, so no dialog opens and mList
                            // keeps its old contents.
                            List<CouponBean> list = JSONUtils.jsonString2Beans(response, CouponBean.class);
                            if (list != null && list.size() >= 0) {
                                mList.clear();
                                mList.addAll(list);
                                //转化获取优惠券数据
                                setChooseList();
                                showBottomDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /***
     * 商品金额满足使用条件的优惠券标记为可用
     * 移除类型为1的优惠券
     */
    private void setChooseList() {
        List<CouponBean> freightCoupons = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // A coupon is usable only when the goods total is strictly above its minimum. Example:
            // goods 100.00 with a minimum of 100.00 stays unusable, but 100.01 qualifies.
            if (Double.valueOf(bean.getGoods_money()) > Double.valueOf(mList.get(i).getMin_order_money())) {
                mList.get(i).setIsCanUser(1);
            }
            // Coupons whose type is "1" are collected and then removed after the loop, since
            // removing while indexing would skip entries.
            if (mList.get(i).getType().equals("1")) {
                freightCoupons.add(mList.get(i));
            }
        }
        mList.removeAll(freightCoupons);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the address-chosen event is handled; every other event type is ignored.
        if (event.type == Const.Order_Choose_Address) {
            //选择地址回传
            if (!isHaveAddress) {
                // Visibility is swapped only on the first pick when the order had no address;
                // after that only the texts and addressId change.
                isHaveAddress = true;
                relativePlaceOrderNoAddress.setVisibility(View.GONE);
                relativePlaceOrderAddress.setVisibility(View.VISIBLE);
            }
            // The new ID replaces the bean's address for submission; the bean itself is left
            // unchanged.
            addressId = event.bean.getAddress_id();
            tvPlaceOrderName.setText(event.bean.getName());
            tvPlaceOrderAddressPhone.setText(CommonUtil.phoneReplaceWithStar(event.bean.getMobile()));
            tvPlaceOrderAddress.setText(event.bean.getProvince() + " " + event.bean.getCity()
                    + " " + event.bean.getDistrict() + " " + event.bean.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void showBottomDialog() {
        // Shows the cached mList in the shared bottom popup; doWork applies the chosen coupon and
        // doBack does nothing.
        PopupOrderCouponBottomUtils.getInstance().getShareDialog(mContext, mList, new PopupOrderCouponBottomUtils.PopupYearWindowCallBack() {

            // Worked example: total 95.00 with a current coupon of 10.00, picking a 15.00 coupon
            // gives 95 + 10 − 15 = 90.00, and 15.00 becomes the amount added back on the next
            // pick.
            @Override
            public void doWork(CouponBean bean) {
                // A picked coupon is identified by coupon_id, whereas the preselected one uses
                // getId(). Its money is taken off the total in place of the coupon applied before.
                totalMoney = totalMoney + Double.valueOf(couponMoney) - Double.valueOf(bean.getMoney());
                couponId = bean.getCoupon_id();
                couponMoney = bean.getMoney();
                tvPlaceOrderCoupon.setText("¥" + bean.getMoney());
                tvPlaceOrderPrice.setText(String.format("%.2f", totalMoney));
            }

            @Override
            public void doBack() {

            }
        });

    }
}
