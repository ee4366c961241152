/*
 * Shows material categories as tabs over a pager. When data loads, it posts cid 2, takes the entry
 * whose name is 宣传素材, and for each of its children adds a tab title and a GoodsDialyListFragment
 * given that child as JSON under classify with type 1. The pager adapter gets the title and
 * fragment lists, and the tab layout follows the pager. The search icon opens DialySearchActivity
 * with type 1.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.Bean.DialyClassifyBean;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.locallife.ui.person.DialySearchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * des:商品素材——商品宣传
 */
public class GoodsPropagandaFragment extends LazyBaseFragments {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    //标签标题
    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_goods_propagabda, null);
        return mRootView;
    }

    @Override
    public void initView() {
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,DialySearchActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        getPropagandaClassify();
    }

    private void getPropagandaClassify() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_DIALY_CLASSIFY)
                .addParam("cid", 2)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_getProClassify", data);
                // Any parse or null error is printed and leaves the pager empty, without a
                // toast.
                try {
                    List<DialyClassifyBean> list = JSONUtils.jsonString2Beans(data, DialyClassifyBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        // Only entries with exactly this name make tabs; each match sets a new
                        // adapter over the lists built so far.
                        if("宣传素材".equals(list.get(i).getName())){
                            for (int j = 0; j < list.get(i).getChild().size(); j++) {
                                mTabNames.add(list.get(i).getChild().get(j).getName());
                                GoodsDialyListFragment fragment = new GoodsDialyListFragment();
                                Bundle args = new Bundle();
                                // The child fragment parses this JSON back into its category, and
                                // without it that fragment sends no list request.
                                args.putString("classify", JSONUtils.toJsonString(list.get(i).getChild().get(j)));
                                args.putInt("type",1);
                                fragment.setArguments(args);
                                mFragmentList.add(fragment);
                            }
                            // The adapter is only set inside a match, so if no entry matches, the
                            // pager gets no adapter and the tabs stay empty.
                            vpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
                            tabLayoutBao.setupWithViewPager(vpContent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only show a toast; the pager and tabs are not changed.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(getString(R.string.toast_service_error));
            }
        });
    }


}
