/*
 * Shows the goods of one order as a checkable list, lets the user pick a refund reason, and
 * submits an after-sales request for the checked goods. The order number comes from the "id"
 * intent extra and is used in every request. initData starts two independent requests: the order's
 * goods fill goodsList, and the configured refund reasons fill caseList. chooseCase reads caseList
 * and sets caseId. submit reads the check flags in goodsList together with caseId. On success it
 * posts a refund-submit event on the EventBus, which MineOrderDetailActivity listens for to
 * reload, and then closes.
 */
package com.ixvera.locallife.ui.order;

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
import com.ixvera.locallife.bean.CaseBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.ShopOrderBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.RefundCasePop;
import com.ixvera.locallife.ui.adapter.OrderChooseProductAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *@描述        申请售后（"id" 为订单号）：勾选订单商品，选择退款原因，提交
 */
public class ApplyAfterActivity extends BaseActivity {

    /**
     * Order number from the "id" extra; sent as "order_sn" to both the detail and the refund
     * requests.
     */
    private String orderSn;
    /**
     * Starts as an empty string rather than null, so submit can test isEmpty() to see whether a
     * reason was chosen.
     */
    private String caseId = "";
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private final List<ShopOrderBean> goodsList = new ArrayList<>();
    /**
     * Refund reasons; empty until getCases succeeds, and chooseCase relies on that emptiness to
     * trigger a reload.
     */
    private final List<CaseBean> caseList = new ArrayList<>();
    private OrderChooseProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after;
    }

    @Override
    protected void initData() {
        initTitle("申请售后");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        orderSn = getIntent().getStringExtra("id");
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter's change callback is left empty; submit reads the check flags straight from
        // goodsList instead.
        adapter = new OrderChooseProductAdapter(R.layout.item_order_choose_product, goodsList, () -> {
        });
        rvGoods.setAdapter(adapter);
        findViewById(R.id.llyt_case).setOnClickListener(v -> chooseCase());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Both requests run in parallel with no ordering between them; only the goods request
        // shows the loading dialog.
        getGoods();
        getCases();
    }

    /**
     * Reuses the order-detail endpoint and keeps only its "goods" array, so the checkable list
     * matches the order's items.
     */
    private void getGoods() {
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
                        // A null result, such as a missing "goods" key, leaves the list empty
                        // instead of failing.
                        List<ShopOrderBean> list = JSONUtils.parserArray(result, "goods", ShopOrderBean.class);
                        // Clear before adding so repeated loads never duplicate rows.
                        goodsList.clear();
                        if (list != null) {
                            goodsList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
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
     * 退款原因（相关配置信息）
     */
    private void getCases() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_CONFIG_INFO)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Only the "refund_reason" array of the config response is used; the
                        // adapter does not show this list, so no notify is needed.
                        List<CaseBean> list = JSONUtils.parserArray(result, "refund_reason", CaseBean.class);
                        caseList.clear();
                        if (list != null) {
                            caseList.addAll(list);
                        }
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

    /**
     * If the reasons have not loaded (first request failed or is still running), this only
     * re-requests them and returns; the user has to tap again after they arrive.
     */
    private void chooseCase() {
        if (caseList.isEmpty()) {
            getCases();
            return;
        }
        new RefundCasePop(mContext, caseList).setOnCaseChooseListener((reason, id) -> {
            // The reason id is stored for submission; the visible text is the reason label.
            caseId = id;
            ((TextView) findViewById(R.id.tv_case)).setText(reason);
        }).showPopupWindow();
    }

    private void submit() {
        // Joins the ids of checked goods with commas; e.g. goods 5 and 7 checked and 6 unchecked
        // gives "5,7". The separator is added only when the builder is already non-empty, so there
        // is no leading comma.
        StringBuilder ids = new StringBuilder();
        for (ShopOrderBean bean : goodsList) {
            if (bean.getCheck() != 0) {
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        // Goods are validated before the reason, so with nothing checked the goods prompt wins.
        if (ids.length() == 0) {
            toast("请选择售后商品");
            return;
        }
        if (caseId.isEmpty()) {
            toast("请选择退款原因");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND)
                .addParam("order_sn", orderSn)
                .addParam("goods_ids", ids.toString())
                .addParam("reason_id", caseId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // Tells listeners such as the order detail screen to reload, before this
                        // screen closes.
                        EventBus.getDefault().post(new MessageEvent(Const.User_Order_Refund_Submit));
                        finish();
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
}
