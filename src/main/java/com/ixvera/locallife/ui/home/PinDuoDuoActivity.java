/*
 * Lists products from one outside shop, chosen by the "type" extra ("jd" or "pin"), and opens the
 * link of a tapped product. initData reads type once. request sends it with every list fetch, and
 * getUrl sends it with the link request, so both calls always agree. A tap goes from the item
 * listener to getUrl, then to the server, then to AboutWebActivity for "pin" or to the Kepler web
 * view for any other type.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.SearchProductBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HomeSearchLinearAdapter;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 京东 / 拼多多（extra "type" 为 "jd" 或 "pin"）：商品列表；点一项取商品链接，拼多多在应用内网页打开，京东交给京东打开
 */
public class PinDuoDuoActivity extends GoodsPagesActivity<SearchProductBean> {

    /**
     * Set once from the intent in initData; null when the extra is absent.
     */
    private String type;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Only the exact string "jd" picks the jd title; any other value, including null, gets the
        // pin title.
        initTitle(getString("jd".equals(type) ? R.string.jd_title : R.string.pin_title));
        recyclerView = findViewById(R.id.recycler_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeSearchLinearAdapter(R.layout.adapter_home_linear, new ArrayList<>());
        // Looks up the tapped bean by position and hands it to getUrl.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> getUrl(adapter.getItem(position)));
        // Runs last, after recyclerView and adapter have been assigned.
        initList();
    }

    @Override
    protected BaseOkHttpClient.Builder request(int page) {
        // One endpoint serves both shops; only the type parameter tells them apart. The page
        // argument is not read here.
        return BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SEARCH_PRODUCT_LIST).addParam("type", type);
    }

    @Override
    protected Class<SearchProductBean> beanClass() {
        return SearchProductBean.class;
    }

    /**
     * Shows the loading dialog, then posts type and the item id. Every callback below dismisses
     * that dialog before doing anything else.
     */
    private void getUrl(SearchProductBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL).addParam("type", type)
                .addParam("id", item.getId()).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The link is read from the "url" key of the response data.
                String url = JSONUtils.getNoteJson(data, "url");
                // Only "pin" opens the in-app web page, with isPin set; "jd" and any other value
                // take the Kepler branch.
                if ("pin".equals(type)) {
                    Intent intent = new Intent(mContext, AboutWebActivity.class);
                    intent.putExtra("title", "拼多多");
                    intent.putExtra("url", url);
                    intent.putExtra("isPin", true);
                    startActivity(intent);
                } else {
                    // The result callback is empty, so nothing is done with the status or link it
                    // reports.
                    KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, url, new KeplerAttachParameter(), (status, link) -> {
                    });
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
                // A transport failure shows a fixed service-error text, whereas onError shows the
                // server's own message.
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
