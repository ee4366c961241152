/*
 * Shows a three-tab pager of IntegralDetailFragment pages, each told its page by an "index"
 * argument, and opens on a tab picked from the launching intent. initData builds the tab titles
 * and fragments in matching order and hands both lists to one adapter. It then links the tab strip
 * to the pager before selecting the start tab.
 */
package com.ixvera.locallife.ui.earnings;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.locallife.ui.fragment.IntegralDetailFragment;
import com.ixvera.locallife.widge.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class IntegralDetailActivity extends BaseActivity {

    /**
     * Start tab read from the "position" extra; when it is 0, the "index" extra decides instead.
     */
    private int position;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }
    /**
     * Tab titles, kept in the same order as mFragmentList so that title i labels fragment i.
     */
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    List<LazyBaseFragments> mFragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("明细");
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        mTabNames.add("订单收益");
        mTabNames.add("奖励积分");
        mTabNames.add("消费积分");
        Bundle bundle = new Bundle();
        // The three fragments receive 1, 2 and 3, one higher than their zero-based tab positions,
        // so the fragment side counts from 1.
        bundle.putInt("index", 1);
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 2);
        IntegralDetailFragment fragment2 = new IntegralDetailFragment();
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);


        Bundle bundle3 = new Bundle();
        bundle3.putInt("index", 3);
        IntegralDetailFragment fragment3 = new IntegralDetailFragment();
        fragment3.setArguments(bundle3);
        mFragmentList.add(fragment3);

        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);

        // For example, position 2 opens the third tab whatever index says, and position 0 with
        // index 1 opens the second tab. With neither extra, both default to 0 and the first tab
        // shows. ViewPager clamps a value outside 0 to 2 to the nearest tab.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }
}
