/*
 * Shows category tabs over a ViewPager of HomeCommonFragment pages. initData sets the title, which
 * the "title" extra overrides, and the category type, "shop" unless a "type" extra is given. It
 * then calls initRequest, which posts that type to the classification endpoint. On success, each
 * returned category adds a tab name and a fragment given its id and the type, in the same order.
 * The pager adapter and tab layout are attached only after both lists are filled.
 */
package com.ixvera.locallife.ui.home;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.Bean.ClassificationBean;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OptimizationActivity extends BaseActivity {

    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.relative_bao_shop_cart)
    RelativeLayout relativeBaoShopCart;

    /**
     * Tab names and fragments are filled in parallel by initRequest, so index i of each belongs to
     * the same category.
     */
    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    /**
     * Sent as the request's "type" and passed to every fragment along with its category id.
     */
    private String type ="shop";

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_optimization));
        // With a non-empty "title" extra the default title is set first and then replaced.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initTitle(getIntent().getStringExtra("title"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }



        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        initRequest();
    }

    private void initRequest(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_CLASSIFICATION)
                .addParam("type", type)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<ClassificationBean> mList = JSONUtils.jsonString2Beans(data, ClassificationBean.class);
                        // Example: categories [A with id 3, B with id 7] give tabs A and B backed
                        // by fragments for ids 3 and 7, both given the same type.
                        for (int i = 0; i <mList.size(); i++) {
                            mTabNames.add(mList.get(i).getName());
                            HomeCommonFragment fragment = new HomeCommonFragment();
                            fragment.setClassificationId(mList.get(i).getId(),type);
                            mFragmentList.add(fragment);
                        }

                        // A single adapter is built over the filled lists, and the tab layout then
                        // takes its tabs from the pager.
                        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                        tabLayoutBao.setupWithViewPager(vpContent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On an error or a failure only a toast is shown, so no tabs or pages are
                        // created.
                        ToastUtils.show(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext,mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao;
    }


}
