/*
 * Search screen for one of two material categories, selected by the intent's "type" extra. It
 * requests the category tree with cid set to type + 1. It keeps the top-level entry whose name
 * matches the heading for type 0 or 1 and builds one GoodsDialyListFragment tab per child of that
 * entry, each given the child as JSON, the type and a keyword. After every edit in the search box,
 * the full text is passed to search on every tab fragment.
 */
package com.ixvera.locallife.ui.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.Bean.DialyClassifyBean;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.locallife.ui.fragment.GoodsDialyListFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 每日好货 / 宣传素材搜索
 */
public class DialySearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    // 标题集合
    private List<String> mTabNames = new ArrayList<>();

    // 创建Fragment用于导航
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialy_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views of this activity before initData uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Type 0 shows the first heading; any other value shows the second.
        tvTitle.setText(getIntent().getIntExtra("type", 0)==0?"每日好货":"宣传素材");

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The list is empty until the categories arrive, so typing before then searches
                // nothing. The cast holds because only GoodsDialyListFragment instances are ever
                // added.
                if (mFragmentList != null && mFragmentList.size() > 0) {

                    // Each edit calls search on every tab with the whole current text, not only
                    // the text that changed.
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((GoodsDialyListFragment) mFragmentList.get(i)).search(s.toString());
                    }

                }
            }
        });

        // 获取分类
        getDialyClassify("");
    }

    // 获取分类
    private void getDialyClassify(String keyworlds) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_DIALY_CLASSIFY)
                .addParam("cid",getIntent().getIntExtra("type", 0)+1)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        Log.e("zhefu_getDialyClassify", data);
                        // Both lists are cleared first, so a repeated response replaces the tabs
                        // instead of appending duplicates.
                        mTabNames.clear();
                        mFragmentList.clear();
                        List<DialyClassifyBean> dialyClassifyBeans = JSONUtils.jsonString2Beans(data, DialyClassifyBean.class);

                        for (int j = 0; j < dialyClassifyBeans.size(); j++) {

                            // Only the top-level entry whose name matches the type-0 heading
                            // supplies tabs. If several entries match, each one adds its children,
                            // and the adapter is rebuilt with every tab gathered so far.
                            if (getIntent().getIntExtra("type", 0) == 0 && "每日好货".equals(dialyClassifyBeans.get(j).getName())) {

                                for (int i = 0; i < dialyClassifyBeans.get(j).getChild().size(); i++) {
                                    mTabNames.add(dialyClassifyBeans.get(j).getChild().get(i).getName());

                                    GoodsDialyListFragment goodsListFragment = new GoodsDialyListFragment();
                                    Bundle bundle = new Bundle();
                                    // The child category is stored as a JSON string so it can
                                    // travel in the fragment's Bundle.
                                    bundle.putString("classify",  JSONUtils.toJsonString(dialyClassifyBeans.get(j).getChild().get(i)));
                                    bundle.putInt("type",  0);
                                    bundle.putString("keyword",  keyworlds);
                                    goodsListFragment.setArguments(bundle);
                                    mFragmentList.add(goodsListFragment);
                                }

                                vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                                // A limit of size - 1 keeps every tab's fragment alive, so later
                                // search calls reach all of them; with 4 tabs the limit is 3. With
                                // no children the value is -1, which ViewPager raises to 1.
                                vpContent.setOffscreenPageLimit(mTabNames.size() - 1);
                                tabLayoutBao.setupWithViewPager(vpContent);
                            }

                            // Same construction for the type-1 heading, with type 1 placed in each
                            // tab's arguments.
                            if (getIntent().getIntExtra("type", 0) == 1 && "宣传素材".equals(dialyClassifyBeans.get(j).getName())) {

                                for (int i = 0; i < dialyClassifyBeans.get(j).getChild().size(); i++) {
                                    mTabNames.add(dialyClassifyBeans.get(j).getChild().get(i).getName());

                                    GoodsDialyListFragment goodsListFragment = new GoodsDialyListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("classify",  JSONUtils.toJsonString(dialyClassifyBeans.get(j).getChild().get(i)));
                                    bundle.putInt("type",  1);
                                    bundle.putString("keyword",  keyworlds);
                                    goodsListFragment.setArguments(bundle);
                                    mFragmentList.add(goodsListFragment);
                                }

                                vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                                vpContent.setOffscreenPageLimit(mTabNames.size() - 1);
                                tabLayoutBao.setupWithViewPager(vpContent);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike the other screens, no loading dialog is shown here, so errors
                        // need only a toast.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
