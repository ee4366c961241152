/*
 * Lists second-hand goods in a two-column grid, filtered by the "city" extra and by optional
 * search text. The search box belongs to the shared list layout and is only made visible here. The
 * keyboard's search action reloads page 1. request() reads the box on every call, so later pages
 * keep the query that is typed in.
 */
package com.ixvera.locallife.ui.life;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.SecondHandGoodsAdapter;

/**
 * 二手市场：extra "city"（不带“市”）的在售二手商品，可搜索、标记想要
 */
public class SecondHandActivity extends LifeListActivity<LifeSecondBean> {

    private EditText edtSearch;

    public SecondHandActivity() {
        super(LifeSecondBean.class);
    }

    @Override
    protected void initData() {
        // Must be assigned before initList, because initList's first request calls request(),
        // which reads this field.
        edtSearch = findViewById(R.id.edt_search);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                reload();
                return true;
            }
            return false;
        });
        SecondHandGoodsAdapter goodsAdapter = new SecondHandGoodsAdapter();
        // Tapping want on a cell uses the shared markWant and then redraws the grid so the new
        // count shows.
        goodsAdapter.setOnClickListener(bean -> markWant(mContext, bean, goodsAdapter::notifyDataSetChanged));
        initList(getString(R.string.life_second_hand), goodsAdapter, new GridLayoutManager(this, 2));
    }

    @Override
    protected BaseOkHttpClient.Builder request() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST)
                .addParam("city", getIntent().getStringExtra("city"));
        // An empty box sends no q parameter at all.
        if (edtSearch.getText().length() > 0) {
            builder.addParam("q", edtSearch.getText().toString());
        }
        return builder;
    }
}
