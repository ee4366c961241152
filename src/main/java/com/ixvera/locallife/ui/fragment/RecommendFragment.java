/*
 * Shows recommended goods in a two-column staggered grid, loaded page by page for the type
 * "recommend", "jd", "taobao" or "pin". getRecommendData posts type, page, page size 20 and user
 * id. On success it records type and page, creates that type's adapter on first use, and replaces
 * the list on page 1 or appends otherwise. Clicks read strType to cast the item: recommend and
 * taobao items open detail screens, while jd and pin items first fetch a link. A listener from
 * setOnRefreshListener hears when each list request starts and ends, and initView must run first
 * because it creates mHandler and the layout manager.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.HomeRecommendJDBean;
import com.ixvera.locallife.bean.HomeRecommendNewBean;
import com.ixvera.locallife.bean.HomeRecommendPinBean;
import com.ixvera.locallife.bean.HomeRecommendTBBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.RecommendJDAdapter;
import com.ixvera.locallife.ui.adapter.RecommendNewAdapter;
import com.ixvera.locallife.ui.adapter.RecommendPinAdapter;
import com.ixvera.locallife.ui.adapter.RecommendTBAdapter;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class RecommendFragment extends LazyBaseFragments {
    @BindView(R.id.rec_list)
    RecyclerView recList;
    /**
     * One adapter per type, each created on the first successful response of that type and kept
     * afterwards, so switching types swaps which adapter the RecyclerView shows while the others
     * keep their loaded items.
     */
    private RecommendTBAdapter adapterTB;
    private RecommendJDAdapter adapterJD;
    private RecommendPinAdapter adapterPin;
    private RecommendNewAdapter adapter;
    /**
     * Page number of the response being shown, set when it arrives: page 1 replaces the list and
     * any other page appends to it.
     */
    private int mPage = 1;
    /**
     * Type of the last response shown, set when it arrives together with its adapter. Clicks and
     * link lookups read it, so it matches the items on screen.
     */
    private String strType;
    /**
     * Created in initView; SDK status callbacks are posted through it, so their toasts run on the
     * thread that called initView.
     */
    Handler mHandler;
    /**
     * Task returned when a link is opened through the SDK; onStatus drops it for every status
     * except 1.
     */
    KelperTask mKelperTask;

    /**
     * The same attach parameter object is passed to every openAppWebViewPage call.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    //处理打开京东页面时返回的状态
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            // The work runs in a Runnable posted to mHandler rather than in the callback itself,
            // so the toasts are shown on mHandler's thread.
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    if (status != 1) {
                        //释放mKelperTask
                        mKelperTask = null;
                    }

                    // Statuses other than 3, 4, 2 and -1100, including 1, show no toast; 3 and 4
                    // add the returned url to the message, and -1100 adds the SDK's network string
                    // and the url.
                    switch (status) {
                        case 3:// app未安装

                            Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 4:// url不在白名单
                            Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 2: // 呼起协议异常
                            Toast.makeText(mContext, "呼起协议异常 ,code=" + status,
                                    Toast.LENGTH_SHORT).show();
                            break;

                        case -1100://网络无连接
                            Toast.makeText(mContext,
                                    ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status
                                            + " ,url=" + url,
                                    Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            });
        }

    };

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The root view is inflated only once and returned on later calls, so the same
        // RecyclerView and its adapter survive a second bindLayout.
        if(mRootView==null){
            mRootView = inflater.inflate(R.layout.frag_recommend, null);
        }
        return mRootView;
    }

    @Override
    public void initView() {
        mHandler = new Handler();
        recList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Nested scrolling is off, so the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        recList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {


    }

    /**
     * Requests one page of the given type. isDialogShow and isRefresh are not used here; they are
     * handed unchanged to onFinish so the listener knows which indicator to end. For example, type
     * "jd" with page 2 appends the parsed items to adapterJD, and page 1 would replace its
     * contents.
     */
    public void getRecommendData(final String type, int page, final boolean isDialogShow, final boolean isRefresh) {
        if (onRefreshListener != null) {
            onRefreshListener.onFresh();
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_COMMEND_LIST_DATA_NEW).addParam("type", type)
                .addParam("page", page + "")
                .addParam("page_size", "20")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() != null ?MyApplication.mPreferenceProvider.getUId():"")
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(final String response, String message) {
                        Log.e("zhefu_getRecommendData", response);
                        // Set from this request, so a response that returns after a later request
                        // was sent is still shown as its own type and page.
                        strType = type;
                        mPage = page;
                        // onFinish is called before parsing, so the listener ends its loading
                        // state even when parsing throws below.
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish(isDialogShow, isRefresh);
                        }
                        try {
                            // These are separate ifs, but a type equals at most one of these
                            // strings, so at most one branch runs; an unknown type changes nothing
                            // on screen.
                            if ("recommend".equals(type)) {
                                // A new adapter is attached right away and gets its own
                                // ItemClickListener; the init method then fills it.
                                if (adapter == null) {
                                    adapter = new RecommendNewAdapter(mContext);
                                    adapter.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapter);
                                }
                                initRecom(response);
                            }
                            if ("jd".equals(type)) {
                                if (adapterJD == null) {
                                    adapterJD = new RecommendJDAdapter();
                                    adapterJD.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterJD);
                                }
                                initJD(response);
                            }
                            if ("taobao".equals(type)) {
                                if (adapterTB == null) {
                                    adapterTB = new RecommendTBAdapter();
                                    adapterTB.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterTB);
                                }

                                initTB(response);
                            }
                            if ("pin".equals(type)) {
                                if (adapterPin == null) {
                                    adapterPin = new RecommendPinAdapter();
                                    adapterPin.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterPin);
                                }

                                initPin(response);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish(isDialogShow, isRefresh);
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish(isDialogShow, isRefresh);
                        }
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Parses the response into beans and fills the recommend adapter, choosing replace or append
     * from mPage, which getRecommendData set just before.
     */
    private void initRecom(String response) {
        List<HomeRecommendNewBean> datas = JSONUtils.jsonString2Beans(response, HomeRecommendNewBean.class);
        if (mPage == 1) {
            adapter.replaceData(datas);
        } else {
            adapter.addData(datas);
        }
        // Set again because another type's adapter may have been shown since this one was created;
        // without it a later page of this type would fill a list that is off screen.
        recList.setAdapter(adapter);
    }


    /**
     * Same steps as initRecom, for jd beans and adapterJD.
     */
    private void initJD(String response) {
        List<HomeRecommendJDBean> datas = JSONUtils.jsonString2Beans(response, HomeRecommendJDBean.class);
        if (mPage == 1) {
            adapterJD.replaceData(datas);
        } else {
            adapterJD.addData(datas);
        }
        recList.setAdapter(adapterJD);
    }

    /**
     * Same steps as initRecom, for taobao beans and adapterTB.
     */
    private void initTB(String response) {
        List<HomeRecommendTBBean> datas = JSONUtils.jsonString2Beans(response, HomeRecommendTBBean.class);
        if (mPage == 1) {
            adapterTB.replaceData(datas);
        } else {
            adapterTB.addData(datas);
        }
        recList.setAdapter(adapterTB);
    }

    /**
     * Same steps as initRecom, for pin beans and adapterPin.
     */
    private void initPin(String response) {
        List<HomeRecommendPinBean> datas = JSONUtils.jsonString2Beans(response, HomeRecommendPinBean.class);
        if (mPage == 1) {
            adapterPin.replaceData(datas);
        } else {
            adapterPin.addData(datas);
        }
        recList.setAdapter(adapterPin);
    }


    /**
     * One instance is made per adapter, but it decides by strType rather than by which adapter
     * fired, and casts the clicked item to that type's bean class.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if ("recommend".equals(strType)) {
                HomeRecommendNewBean item = (HomeRecommendNewBean) adapter.getItem(position);
                // A recommend item of type "1" opens OptimizationDetailsActivity and one of type
                // "3" opens TaoBaoDetailsActivity, both with the item's id; any other item type
                // does nothing.
                if (item.getType().equals("1")){
                    Intent intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }else if (item.getType().equals("3")){
                    Intent intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }

            }
            if ("jd".equals(strType)) {
                HomeRecommendJDBean item = (HomeRecommendJDBean) adapter.getItem(position);
                // jd and pin items need a link from the server before anything opens.
                getUrl(item);
            }
            if ("taobao".equals(strType)) {
                HomeRecommendTBBean item = (HomeRecommendTBBean) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
            if ("pin".equals(strType)) {
                HomeRecommendPinBean item = (HomeRecommendPinBean) adapter.getItem(position);
                getUrl(item);
            }
        }
    }

    /**
     * Shows a loading dialog and posts strType with the item id to get a link, dismissing the
     * dialog on every outcome. On success, the "pin" type opens AboutWebActivity with the returned
     * url and the isPin flag, and any other type opens the url through the Kepler web view
     * service. strType is read again when the reply arrives, so the branch follows the type
     * current at that moment.
     */
    private void getUrl(HomeRecommendPinBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL).addParam("type", strType).addParam("id", item.getId()).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (strType.equals("pin")) {
                    Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                    intent.putExtra("title", "拼多多");
                    intent.putExtra("url", JSONUtils.getNoteJson(response, "url"));
                    intent.putExtra("isPin", true);
                    startActivity(intent);
                    Uri uri = Uri.parse(JSONUtils.getNoteJson(response, "url"));
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    // The task is kept so mOpenAppAction can drop it once a status other than 1
                    // arrives.
                    mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, JSONUtils.getNoteJson(response, "url"), mKeplerAttachParameter, mOpenAppAction);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Server errors show the server's message; network failures below show the generic
                // service error.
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
     * Same request and handling as the pin overload, taking the id from a jd item.
     */
    private void getUrl(HomeRecommendJDBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL).addParam("type", strType).addParam("id", item.getId()).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (strType.equals("pin")) {
                    Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                    intent.putExtra("title", "拼多多");
                    intent.putExtra("url", JSONUtils.getNoteJson(response, "url"));
                    intent.putExtra("isPin", true);
                    startActivity(intent);
                    Uri uri = Uri.parse(JSONUtils.getNoteJson(response, "url"));
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, JSONUtils.getNoteJson(response, "url"), mKeplerAttachParameter, mOpenAppAction);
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
                toast(getString(R.string.toast_service_error));
            }
        });

    }

    /**
     * onFresh is called before each getRecommendData request, and onFinish after its success,
     * error or failure, with the caller's two flags.
     */
    public interface onRefreshListener {
        void onFinish(boolean isDialogShow, boolean isRefresh);
        void onFresh();
    }

    /**
     * Stays null until setOnRefreshListener is called; every use checks for null, so requests work
     * without a listener.
     */
    private onRefreshListener onRefreshListener;

    public void setOnRefreshListener(RecommendFragment.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
