/*
 * Shows the shopping cart and lets the user tick items, change quantities, delete ticked items, or
 * settle them into an order. Tick state lives in each ShopCarBean and is read by setTotal and
 * checkedIds. Every change to ticks or quantities is therefore followed by setTotal to keep the
 * total and settle count current. Deletion and settlement both send the ticked cart ids as one
 * comma-joined string through request: deletion reloads the list, and settlement opens
 * PlaceOrderActivity with the server's order data. The screen listens on EventBus between onCreate
 * and onDestroy and reloads when the cart is reported as changed.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.ShopCarBean;
import com.ixvera.locallife.bean.SubOrderBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.home.PlaceOrderActivity;
import com.ixvera.locallife.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 购物车
 */
public class MineShopCarBagActivity extends BaseActivity {

    private RecyclerView recList;
    private TextView tvNoData;
    private CheckBox cbAll;
    private TextView tvTotal;

    private ShopCarAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_car_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent can fire for the whole
        // life of the activity, also while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle("购物车");
        recList = findViewById(R.id.rec_list);
        tvNoData = findViewById(R.id.tv_no_data);
        cbAll = findViewById(R.id.cb_all);
        tvTotal = findViewById(R.id.tv_total);
        cbAll.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_delete).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_settle).setOnClickListener(this::onViewClicked);
        adapter = new ShopCarAdapter();
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        recList.setAdapter(adapter);
        // Tapping a row flips its tick, redraws only that row, then recomputes the totals.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            adapter.getItem(position).setCheck(!adapter.getItem(position).isCheck());
            adapter.notifyItemChanged(position);
            setTotal();
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            ShopCarBean bean = adapter.getItem(position);
            // The plus view asks for number + 1, and the other registered child, the minus view,
            // asks for number - 1. Example: at quantity 1, minus sends 0, which the server
            // refuses; onError shows its message and the quantity stays 1.
            editNumber(bean, bean.getNumber() + (view.getId() == R.id.tv_car_plus ? 1 : -1));
        });
        getList();
    }

    /**
     * Reloads the whole cart, replacing the beans and so their tick state. The select-all box is
     * cleared and the totals are recomputed to match.
     */
    private void getList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_CAR_LIST_DATA)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<ShopCarBean> list = JSONUtils.jsonString2Beans(data, ShopCarBean.class);
                        adapter.setNewData(list == null ? new ArrayList<>() : list);
                        tvNoData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        cbAll.setChecked(false);
                        setTotal();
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
     * 修改数量，服务器只接受 1 到库存之间的数量
     */
    private void editNumber(ShopCarBean bean, int number) {
        // The bean's number changes only after the server accepts, so on error or network failure
        // the shown quantity stays the old one.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM)
                .addParam("car_id", bean.getCar_id())
                .addParam("number", number)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        bean.setNumber(number);
                        // All rows are redrawn because only the bean, not its position, is known
                        // here.
                        adapter.notifyDataSetChanged();
                        setTotal();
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
     * Builds the ticked cart ids as a comma-separated string; for example, ticked ids 5 and 9 give
     * 5,9. An empty string means nothing is ticked.
     */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (ShopCarBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                // A comma goes before every id except the first.
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getCar_id());
            }
        }
        return ids.toString();
    }

    /**
     * Sums price times quantity over ticked items; count adds quantities, not rows. Example:
     * ticked items at 12.5 x 2 and 3 x 1 give total 28.00 and a settle label of 3.
     */
    private void setTotal() {
        double total = 0;
        int count = 0;
        for (ShopCarBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                // Price is held as a string and parsed with Double.valueOf on each recompute.
                total += Double.valueOf(bean.getPrice()) * bean.getNumber();
                count += bean.getNumber();
            }
        }
        // Shown with two decimals, so 28.0 displays as 28.00.
        tvTotal.setText("合计：¥" + String.format("%.2f", total));
        ((TextView) findViewById(R.id.tv_settle)).setText("结算(" + count + ")");
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                for (ShopCarBean bean : adapter.getData()) {
                    // The CheckBox has already toggled itself when its click listener runs, so
                    // isChecked is the new state, and it is applied to every item.
                    bean.setCheck(cbAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                setTotal();
                break;
            case R.id.tv_delete:
                // Both delete and settle refuse to send when nothing is ticked and show a prompt
                // instead.
                if (checkedIds().isEmpty()) {
                    toast("请选择商品");
                    return;
                }
                request(NetUrlUtils.MINE_SHOP_CAR_DELETE);
                break;
            case R.id.tv_settle:
                if (checkedIds().isEmpty()) {
                    toast("请选择商品");
                    return;
                }
                request(NetUrlUtils.MINE_CAR_ORDER);
                break;
        }
    }

    /**
     * 删除选中的商品，或结算选中的商品去提交订单
     */
    private void request(String url) {
        // One method serves both actions; onSuccess tells them apart by comparing url with the
        // delete URL.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(url)
                .addParam("car_ids", checkedIds())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Delete: show the server message and reload, which also clears the ticks.
                        if (url.equals(NetUrlUtils.MINE_SHOP_CAR_DELETE)) {
                            toast(msg);
                            getList();
                            return;
                        }
                        // Settle: the response is parsed into a SubOrderBean and handed to
                        // PlaceOrderActivity with orderType 3 and isFromCar 1; the cart itself is
                        // not reloaded here.
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        intent.putExtra("bean", JSONUtils.jsonString2Bean(data, SubOrderBean.class));
                        intent.putExtra("orderType", "3");
                        intent.putExtra("isFromCar", 1);
                        startActivity(intent);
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

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only isCarDataChange triggers a reload; other event types posted on the bus are ignored.
        if (event.type == Const.isCarDataChange) {
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one cart line per row. Only minus and plus are registered as child clicks, which the
     * activity turns into quantity changes.
     */
    static class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean, BaseViewHolder> {

        ShopCarAdapter() {
            super(R.layout.adapter_shop_car);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarBean item) {
            // The thumbnail path is passed through CommonUtil.getUrl before loading.
            ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), helper.getView(R.id.img_car_thumb), mContext);
            ((CheckBox) helper.getView(R.id.cb_car)).setChecked(item.isCheck());
            helper.setText(R.id.tv_car_name, item.getName());
            helper.setText(R.id.tv_car_spec, item.getKey_name());
            helper.setText(R.id.tv_car_price, "¥" + item.getPrice());
            helper.setText(R.id.tv_car_number, item.getNumber() + "");
            helper.addOnClickListener(R.id.tv_car_minus);
            helper.addOnClickListener(R.id.tv_car_plus);
        }
    }
}
