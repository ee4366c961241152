/*
 * Loads one order by the number in the "id" extra and fills the status, address, goods, money
 * lines and order info from one detail request. setDetail maps the status codes to a label and,
 * only for status "2", starts a second request for the tracking entries. The entries fill a list
 * whose container is hidden when there are none. The activity registers on the EventBus in
 * initData and unregisters in onDestroy. While it is open, a refund-submit event from
 * ApplyAfterActivity reloads the whole detail, so the after-sales label appears.
 */
package com.ixvera.locallife.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.LogisticsBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.OrderDetailBean;
import com.ixvera.locallife.bean.ProductBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.OrderMessageDetailsAdapter;
import com.ixvera.locallife.ui.adapter.OrderProductAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *@描述        订单详情（"id" 为订单号）：状态、收货地址、商品、金额，发货后的物流轨迹
 */
public class MineOrderDetailActivity extends BaseActivity {

    private String orderSn;
    /**
     * Goods and tracking lists are owned here and handed to their adapters once; later loads
     * mutate them in place and notify.
     */
    private final List<ProductBean> goodsList = new ArrayList<>();
    private final List<LogisticsBean> logisticsList = new ArrayList<>();
    private OrderProductAdapter goodsAdapter;
    private OrderMessageDetailsAdapter logisticsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    protected void initData() {
        initTitle("订单详情");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        orderSn = getIntent().getStringExtra("id");
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off on both lists so they scroll with their parent instead of
        // capturing the gesture themselves.
        rvGoods.setNestedScrollingEnabled(false);
        goodsAdapter = new OrderProductAdapter(R.layout.item_order_product, goodsList);
        rvGoods.setAdapter(goodsAdapter);
        RecyclerView rvLogistics = findViewById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        rvLogistics.setNestedScrollingEnabled(false);
        logisticsAdapter = new OrderMessageDetailsAdapter(R.layout.item_order_logistics, logisticsList);
        rvLogistics.setAdapter(logisticsAdapter);
        // The only initial load; reloads come from onMessageEvent.
        getDetail();
    }

    private void getDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_ORDER_DETAIL)
                .addParam("order_sn", orderSn)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        OrderDetailBean bean = JSONUtils.jsonString2Bean(result, OrderDetailBean.class);
                        // A response that does not parse leaves the screen unchanged.
                        if (bean != null) {
                            setDetail(bean);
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

    /**
     * The status label checks after_status first, so an order under after-sales shows that label
     * whatever its status. Otherwise status "0" is unpaid and "1" awaits shipment. Any other
     * value, including unknown ones, shows the shipped label.
     */
    private void setDetail(OrderDetailBean bean) {
        String status;
        if ("1".equals(bean.getAfter_status())) {
            status = "售后中";
        } else if ("0".equals(bean.getStatus())) {
            status = "待付款";
        } else if ("1".equals(bean.getStatus())) {
            status = "待发货";
        } else {
            status = "已发货";
        }
        setText(R.id.tv_order_status, status);
        OrderDetailBean.OrderAddress address = bean.getAddress();
        // Without an address the two address views keep whatever text they had.
        if (address != null) {
            setText(R.id.tv_address_name, address.getName() + "  " + address.getMobile());
            setText(R.id.tv_address_detail, address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
        }
        // Refilled in place so reloads after a refund event replace rather than append.
        goodsList.clear();
        if (bean.getGoods() != null) {
            goodsList.addAll(bean.getGoods());
        }
        goodsAdapter.notifyDataSetChanged();
        setText(R.id.tv_goods_money, "商品金额：¥" + bean.getGoods_money());
        setText(R.id.tv_express_price, "运费：¥" + bean.getExpress_price());
        // Coupon, membership and points deductions share one line, each shown as a negative
        // amount.
        setText(R.id.tv_discount_money, "优惠券：-¥" + bean.getCoupon_money() + "  会员优惠：-¥" + bean.getOrder_vip_money()
                + "  积分抵扣：-¥" + bean.getOrder_integral_money());
        setText(R.id.tv_payable_money, "实付款：¥" + bean.getPayable_money());
        setText(R.id.tv_order_sn, "订单编号：" + bean.getOrder_sn());
        setText(R.id.tv_create_time, "下单时间：" + bean.getCreate_time());
        // Tracking is requested only for status "2"; other statuses that fall into the shipped
        // label above do not fetch it.
        if ("2".equals(bean.getStatus())) {
            getLogistics();
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * 查看物流
     */
    private void getLogistics() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS)
                .addParam("order_sn", orderSn)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // The whole response is parsed as an array of tracking entries.
                        List<LogisticsBean> list = JSONUtils.jsonString2Beans(result, LogisticsBean.class);
                        logisticsList.clear();
                        if (list != null) {
                            logisticsList.addAll(list);
                        }
                        logisticsAdapter.notifyDataSetChanged();
                        // The tracking block is shown only when at least one entry came back.
                        findViewById(R.id.llyt_logistics).setVisibility(logisticsList.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Any other event types are ignored.
        if (event.type == Const.User_Order_Refund_Submit) {
            getDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so no event can be delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
