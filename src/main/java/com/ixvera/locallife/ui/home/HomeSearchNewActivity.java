/*
 * Shows search results for one keyword from four sources, one HomeSearchFragment per page of a
 * four-page pager, with four tab headers and three sort buttons above it. initData reads the
 * keyword and starting page from the intent and builds the pager and its listeners. After a 500 ms
 * delay it selects that page and requests data from every fragment. Refresh, load-more and each
 * sort click call getRecommendData on all four fragments with the same keyword, sortState and
 * mPage, so the lists share one sort code and one page counter. Only the shop fragment reports
 * back, so it alone drives the loading dialog and the pull indicators.
 */
package com.ixvera.locallife.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.widge.CustomViewpager;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.ixvera.locallife.widge.TabFragmentPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 首页搜索列表页面
 */

public class HomeSearchNewActivity extends BaseActivity {
    @BindView(R.id.sbv)
    StatusBarHeightView sbv;

    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Each tab header has a text, an underline view and a clickable row. Tab 1 opens page 3
     * (shop), tab 2 page 0 (taobao), tab 3 page 2 (jd) and tab 4 page 1 (pin).
     */
    @BindView(R.id.tv_top_1)
    TextView tvTop1;
    @BindView(R.id.v_top_1)
    View vTop1;
    @BindView(R.id.ll_top_1)
    LinearLayout llTop1;
    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.v_top_2)
    View vTop2;
    @BindView(R.id.ll_top_2)
    LinearLayout llTop2;
    @BindView(R.id.tv_top_3)
    TextView tvTop3;
    @BindView(R.id.v_top_3)
    View vTop3;
    @BindView(R.id.ll_top_3)
    LinearLayout llTop3;
    @BindView(R.id.tv_top_4)
    TextView tvTop4;
    @BindView(R.id.v_top_4)
    View vTop4;
    @BindView(R.id.ll_top_4)
    LinearLayout llTop4;
    /**
     * These are the three sort controls: the he text, the price row and the count row. Price and
     * count each carry an arrow image that shows the chosen direction.
     */
    @BindView(R.id.tv_home_common_type_he)
    TextView tvHomeCommonTypeHe;
    @BindView(R.id.tv_home_common_type_price)
    TextView tvHomeCommonTypePrice;
    @BindView(R.id.img_home_common_type_price)
    ImageView imgHomeCommonTypePrice;
    @BindView(R.id.linear_home_common_type_price)
    LinearLayout linearHomeCommonTypePrice;
    @BindView(R.id.tv_home_common_type_count)
    TextView tvHomeCommonTypeCount;
    @BindView(R.id.img_home_common_type_count)
    ImageView imgHomeCommonTypeCount;
    @BindView(R.id.linear_home_common_type_count)
    LinearLayout linearHomeCommonTypeCount;
    @BindView(R.id.view_common_screen)
    View viewCommonScreen;
    @BindView(R.id.vp_list)
    CustomViewpager vpList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with every request. Refresh and every sort click reset it to 1, and each
     * load-more raises it by one; all four fragments share the same value.
     */
    private int mPage = 1;
    /**
     * Each fragment serves the source it is named after ("shop", "taobao", "jd", "pin"). They are
     * added to the pager in a different order (see initData).
     */
    private HomeSearchFragment shopFragment, taobaoFragment, jdFragment, pinFragment;
    /**
     * Comes from the intent extra "keyword" and is passed unchanged to every request; it is null
     * if the extra is absent.
     */
    private String keyword;
    /**
     * Page index to open, from the intent extra "position" (default 0). Valid pages are 0 to 3.
     */
    private int position = 0;
    /**
     * Price sort direction for the next click: false makes the next price click choose sortState
     * 4, true makes it choose 5. Picking any other sort resets it to false.
     */
    private boolean isPriceHigh = false;
    /**
     * Count sort direction for the next click: false makes the next count click choose 2, true
     * makes it choose 3. Picking any other sort resets it to false.
     */
    private boolean isSalesHigh = false;
    /**
     * Sent as a string with each request: 1 for the he button, 2 or 3 for count, 4 or 5 for price.
     */
    private int sortState = 1; //排序状态

    /**
     * The layout must contain every id the binding looks up, because each lookup is required and
     * throws when its view is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("keyword");
        position = getIntent().getIntExtra("position", 0);
        tvSearch.setText(keyword);
        ArrayList<LazyBaseFragments> list = new ArrayList<>();
        shopFragment = new HomeSearchFragment();

        // Only shopFragment gets a listener, so the loading dialog and the refresh and load-more
        // indicators are driven by the "shop" list alone.
        shopFragment.setOnRefreshListener(new HomeSearchFragment.onRefreshListener() {

            // Shows the shared loading dialog when the shop fragment starts a request.
            @Override
            public void onFresh() {
                StyledDialogUtils.getInstance().loading(mContext);
            }

            @Override
            public void onFinish() {
                StyledDialogUtils.getInstance().dismissLoading();
                // The binding's unbind sets refreshLayout to null, so this check stops a late
                // callback from throwing.
                if (refreshLayout == null) {
                    return;
                }
                // Both finish calls run on every callback, so one callback ends whichever gesture
                // started the request, refresh or load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        taobaoFragment = new HomeSearchFragment();
        jdFragment = new HomeSearchFragment();
        pinFragment = new HomeSearchFragment();

        // Pager order is 0 taobao, 1 pin, 2 jd, 3 shop. The switches in onPageSelected and
        // onViewClicked depend on this order, so changing it means updating both.
        list.add(taobaoFragment);
        list.add(pinFragment);
        list.add(jdFragment);
        list.add(shopFragment);
        // Pages change through setCurrentItem, called from onViewClicked and from the delayed
        // runnable.
        vpList.setCanSwipe(false);
        vpList.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), list));
        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Sets the pager height to the measured height of the child at the selected index,
                // so the pager takes that page's height.
                int currentHeight = vpList.getChildAt(position).getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vpList.getLayoutParams();
                // 重新设置ViewPager高度
                params.height = currentHeight;
                vpList.setLayoutParams(params);
                // Each case first resets every tab with defaultAll and then highlights one tab.
                // For example, selecting page 3 (shop) colours tvTop1 and shows vTop1.
                switch (position) {
                    case 0:
                        defaultAll();
                        tvTop2.setTextColor(Color.parseColor("#FB464B"));
                        vTop2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        defaultAll();
                        tvTop4.setTextColor(Color.parseColor("#FB464B"));
                        vTop4.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        defaultAll();
                        tvTop3.setTextColor(Color.parseColor("#FB464B"));
                        vTop3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        defaultAll();
                        tvTop1.setTextColor(Color.parseColor("#FB464B"));
                        vTop1.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit of 4 and only 4 pages, the pager keeps all pages attached, so every
        // fragment stays alive to receive the data calls made to all four.
        vpList.setOffscreenPageLimit(list.size());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 while keeping the current sortState.
                mPage = 1;
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Each load-more asks every source for the next page, for example page 2 and then
                // page 3.
                mPage += 1;
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
            }
        });
        // Runs on the looper of the thread that calls initData, 500 ms later; both the page
        // selection and the first request wait until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vpList.setCurrentItem(position);
                // Uses whatever sortState and mPage hold when the runnable fires.
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
            }
        }, 500);

    }

    /**
     * Puts all four tabs back to the default text colour and hides their underlines, using
     * INVISIBLE rather than GONE, before onPageSelected highlights one.
     */
    private void defaultAll() {
        tvTop1.setTextColor(Color.parseColor("#101010"));
        tvTop2.setTextColor(Color.parseColor("#101010"));
        tvTop3.setTextColor(Color.parseColor("#101010"));
        tvTop4.setTextColor(Color.parseColor("#101010"));
        vTop1.setVisibility(View.INVISIBLE);
        vTop2.setVisibility(View.INVISIBLE);
        vTop3.setVisibility(View.INVISIBLE);
        vTop4.setVisibility(View.INVISIBLE);
    }


    /**
     * Receives clicks on the eight listed views, which the binding routes here through debouncing
     * listeners.
     */
    @OnClick({R.id.rl_search_back, R.id.ll_top_1, R.id.ll_top_2, R.id.ll_top_3, R.id.ll_top_4, R.id.linear_home_common_type_price, R.id.linear_home_common_type_count, R.id.tv_home_common_type_he})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                finish();
                break;
            case R.id.ll_top_1:
                // Tab rows map to pages in reverse of the tab numbers here: tab 1 goes to page 3
                // (shop) and tab 4 goes to page 1 (pin).
                vpList.setCurrentItem(3);
                break;
            case R.id.ll_top_2:
                vpList.setCurrentItem(0);
                break;
            case R.id.ll_top_3:
                vpList.setCurrentItem(2);
                break;
            case R.id.ll_top_4:
                vpList.setCurrentItem(1);
                break;
            case R.id.linear_home_common_type_price:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_e50006));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                // Price sort alternates between two states. First click: isPriceHigh is false, so
                // sortState becomes 4 with the price_up icon and the flag flips to true. Next
                // click: sortState becomes 5 with search_price_down.
                if (isPriceHigh) {
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.search_price_down);
                    sortState = 5;
                } else {
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.price_up);
                    sortState = 4;
                }
                isPriceHigh = !isPriceHigh;
                // The count arrow was reset to default above, so its toggle is cleared too; the
                // next count click then starts again at sortState 2.
                isSalesHigh = false;
                // A new sort starts again from page 1 for all four lists.
                mPage=1;
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
                break;
            case R.id.linear_home_common_type_count:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_e50006));
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                // Count sort follows the same pattern as price: the first click gives 2 with
                // price_up, the next gives 3 with search_price_down, and so on alternately.
                if (isSalesHigh) {
                    imgHomeCommonTypeCount.setImageResource(R.mipmap.search_price_down);
                    sortState = 3;
                } else {
                    imgHomeCommonTypeCount.setImageResource(R.mipmap.price_up);
                    sortState = 2;
                }
                isSalesHigh = !isSalesHigh;
                isPriceHigh = false;
                mPage=1;
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
                break;

            // Returns to sortState 1 and clears both arrows and both direction flags, so the next
            // price or count click starts at its first state.
            case R.id.tv_home_common_type_he:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_e50006));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                isSalesHigh = false;
                isPriceHigh = false;
                sortState = 1;
                mPage=1;
                shopFragment.getRecommendData("shop", keyword, sortState + "", mPage);
                taobaoFragment.getRecommendData("taobao", keyword, sortState + "", mPage);
                jdFragment.getRecommendData("jd", keyword, sortState + "", mPage);
                pinFragment.getRecommendData("pin", keyword, sortState + "", mPage);
                break;

        }
    }
}
