/*
 * Lists the user's own second-hand posts through LifeListActivity and handles MyReleaseAdapter's
 * row callbacks. Listing, delisting and deleting post to one endpoint and then reload page 1.
 * Paying opens PaymentOrderActivity, and the list reloads when an isMyReleasePay event arrives on
 * EventBus. The EventBus registration made in initData is undone in onDestroy.
 */
package com.ixvera.locallife.ui.life;

import android.content.Intent;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.MyReleaseAdapter;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我的发布：当前用户的二手商品，可上架/下架、删除、支付发布费用；支付成功（isMyReleasePay）后刷新
 */
public class MyReleaseActivity extends LifeListActivity<LifeSecondBean> implements MyReleaseAdapter.MyReleaseAdapterListener {

    /**
     * PaymentOrderActivity 的 "type"：人人住二手商品的发布费用
     */
    public static final int PAY_TYPE_LIFE = 3;

    public MyReleaseActivity() {
        super(LifeSecondBean.class);
    }

    @Override
    protected void initData() {
        // Registers this screen for onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initList(getString(R.string.life_my_publish), new MyReleaseAdapter(R.layout.item_my_release, new ArrayList<>(), this), null);
    }

    @Override
    protected BaseOkHttpClient.Builder request() {
        // Only the URL is set here; page and page_size are added by LifeListActivity.
        return BaseOkHttpClient.newBuilder().url(NetUrlUtils.Life_USER_SECOND_LIST);
    }

    @Override
    public void toDown(LifeSecondBean item) {
        downOrDelete(item, "1");
    }

    @Override
    public void deleteProduct(LifeSecondBean item) {
        downOrDelete(item, "2");
    }

    @Override
    public void payLife(LifeSecondBean item) {
        Intent intent = new Intent(mContext, PaymentOrderActivity.class);
        // PaymentOrderActivity receives the pay type, the item id and the item's pay_money as
        // extras.
        intent.putExtra("type", PAY_TYPE_LIFE);
        intent.putExtra("id", item.getId());
        intent.putExtra("money", item.getPay_money());
        startActivity(intent);
    }

    @Override
    public void detail(LifeSecondBean item) {
        startActivity(new Intent(mContext, LifeShopDetailsActivity.class).putExtra("id", item.getId()));
    }

    /**
     * type "1" 上架/下架，"2" 删除
     */
    private void downOrDelete(LifeSecondBean item, String type) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_USER_DOWN_AND_DELETE)
                .addParam("id", item.getId())
                .addParam("type", type)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The loading dialog is left open here; reload's list request closes it in
                        // finishLoading when it returns.
                        toast(msg);
                        reload();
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
        // Any other event type is ignored.
        if (event.type == Const.isMyReleasePay) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
