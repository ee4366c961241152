/*
 * Runs a paged product search for one of four source types ("shop", "jd", "taobao", "pin") and
 * shows the results in a two-column grid. getRecommendData posts the query and stores the type and
 * page in strType and mPage. On success it lazily creates that type's adapter, attaches it to
 * recList, and replaces or appends the parsed list. Item clicks read strType again to cast the
 * tapped item, then either open a detail screen or ask the server for a link through getUrl. That
 * link opens in the in-app web page or through the Kepler web view service. An optional
 * onRefreshListener hears when each search starts and ends, and mOpenAppAction reports the Kepler
 * launch result through mHandler.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class HomeSearchFragment extends LazyBaseFragments {
    /**
     * Page of the latest request, starting at 1. The init methods read it when a response arrives:
     * 1 replaces the list and any other value appends to it.
     */
    private int mPage = 1;
    /**
     * Type of the latest search, set as soon as the request is sent rather than when it answers.
     * Click handling and both getUrl overloads decide what to do from this value.
     */
    private String strType;

    /**
     * onFresh is called before each search request is sent, and onFinish once that request
     * succeeds, returns an error or fails.
     */
    public interface onRefreshListener {
        void onFresh();

        void onFinish();
    }

    @BindView(R.id.rec_list)
    RecyclerView recList;
    /**
     * One adapter per type, created on the first successful response for that type and kept
     * afterwards, so each keeps its own items.
     */
    private RecommendNewAdapter adapter;
    private RecommendJDAdapter adapterJD;
    private RecommendTBAdapter adapterTB;
    private RecommendPinAdapter adapterPin;

    /**
     * Created in initView with the calling thread's looper; mOpenAppAction posts its status
     * handling to it.
     */
    Handler mHandler;
    /**
     * Task returned by openAppWebViewPage. mOpenAppAction clears it on every status except 1.
     */
    KelperTask mKelperTask;
    /**
     * A single attach parameter object reused for every Kepler page opened from this fragment.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The root view is inflated once and reused, so a repeated call returns the same hierarchy
        // with its bound views intact.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.frag_home_search_new, null);
        }
        return mRootView;
    }

    @Override
    public void initView() {
        mHandler = new Handler();
        // Two items per row for every result type.
        recList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The grid does not take part in nested scrolling, so scroll gestures are left to an
        // enclosing scrolling container.
        recList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
    }

    /**
     * Page 1 starts a new list and higher pages add to it, with a fixed page size of 10. For
     * example, ("jd", q, sort, 2) posts page=2 and appends up to ten parsed items to adapterJD.
     */
    public void getRecommendData(String type,String q,String sort,int page) {
        strType = type;
        if (onRefreshListener != null) {
            onRefreshListener.onFresh();
        }
        mPage = page;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SEARCH_DATA)
                .addParam("type", type)
                .addParam("q", q)
                .addParam("sort", sort)
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() != null ? MyApplication.mPreferenceProvider.getUId() : "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getRecommendData", data);
                        // The listener is told the request finished before parsing starts, so a
                        // refresh indicator stops even if parsing throws.
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish();
                        }
                        // Only the branch equal to type runs; a type outside the four leaves the
                        // grid unchanged. A parsing or adapter exception is printed and swallowed,
                        // so the current list stays on screen.
                        try {
                            if ("shop".equals(type)) {
                                // The adapter is built and set on recList only while it is null;
                                // after that this branch only refreshes its data.
                                if (adapter == null) {
                                    adapter = new RecommendNewAdapter(mContext);
                                    adapter.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapter);
                                }
                                initRecom(data);
                            }

                            if ("jd".equals(type)) {
                                if (adapterJD == null) {
                                    adapterJD = new RecommendJDAdapter();
                                    adapterJD.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterJD);
                                }
                                initJD(data);
                            }

                            if ("taobao".equals(type)) {
                                if (adapterTB == null) {
                                    adapterTB = new RecommendTBAdapter();
                                    adapterTB.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterTB);
                                }
                                initTB(data);
                            }

                            if ("pin".equals(type)) {
                                if (adapterPin == null) {
                                    adapterPin = new RecommendPinAdapter();
                                    adapterPin.setOnItemClickListener(new ItemClickListener());
                                    recList.setAdapter(adapterPin);
                                }
                                initPin(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (onRefreshListener != null) {
                            onRefreshListener.onFinish();
                        }
                        // A network-level failure also shows the generic service error toast.
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * @param json 新商家数据
     */
    private void initRecom(String json) {
        // All four init methods follow the same pattern. With mPage 1, replaceData drops older
        // items; with mPage 3, addData appends the new ones after them.
        List<HomeRecommendNewBean> mList = JSONUtils.jsonString2Beans(json, HomeRecommendNewBean.class);
        if (mPage == 1) {
            adapter.replaceData(mList);
        } else {
            adapter.addData(mList);
        }
    }

    /**
     * @param json 京东商品
     */
    private void initJD(String json) {
        List<HomeRecommendJDBean> mList = JSONUtils.jsonString2Beans(json, HomeRecommendJDBean.class);
        if (mPage == 1) {
            adapterJD.replaceData(mList);
        } else {
            adapterJD.addData(mList);
        }
    }

    /**
     * @param json 淘宝商品
     */
    private void initTB(String json) {
        List<HomeRecommendTBBean> mList = JSONUtils.jsonString2Beans(json, HomeRecommendTBBean.class);
        if (mPage == 1) {
            adapterTB.replaceData(mList);
        } else {
            adapterTB.addData(mList);
        }
    }

    /**
     * @param json 拼多多商品
     */
    private void initPin(String json) {
        List<HomeRecommendPinBean> mList = JSONUtils.jsonString2Beans(json, HomeRecommendPinBean.class);
        if (mPage == 1) {
            adapterPin.replaceData(mList);
        } else {
            adapterPin.addData(mList);
        }
    }


    /**
     * Each adapter gets its own instance, but all instances branch on the current strType rather
     * than on the adapter they were attached to.
     */
    private class ItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            if ("shop".equals(strType)) {
                HomeRecommendNewBean shopBean = (HomeRecommendNewBean) baseQuickAdapter.getItem(position);
                // Shop items route by their own type: "1" opens OptimizationDetailsActivity, "3"
                // opens TaoBaoDetailsActivity, and any other value does nothing.
                if (shopBean.getType().equals("1")) {
                    Intent intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                    intent.putExtra("id", shopBean.getId());
                    startActivity(intent);
                } else if (shopBean.getType().equals("3")) {
                    Intent intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                    intent.putExtra("id", shopBean.getId());
                    startActivity(intent);
                }
            }
            if ("jd".equals(strType)) {
                HomeRecommendJDBean jdBean = (HomeRecommendJDBean) baseQuickAdapter.getItem(position);
                // "jd" and "pin" taps need a link from the server first, so they go through
                // getUrl, while "taobao" items open their detail screen directly by id.
                getUrl(jdBean);
            }
            if ("taobao".equals(strType)) {
                HomeRecommendTBBean taoBaoBean = (HomeRecommendTBBean) baseQuickAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                intent.putExtra("id", taoBaoBean.getId());
                startActivity(intent);
            }
            if ("pin".equals(strType)) {
                HomeRecommendPinBean pinBean = (HomeRecommendPinBean) baseQuickAdapter.getItem(position);
                getUrl(pinBean);
            }

        }

    }

    /**
     * Shows a loading dialog and posts the current strType with the item id; every callback
     * dismisses the dialog. On success with strType "pin", the "url" field of the response opens
     * in AboutWebActivity. Any other type hands it to the Kepler web view service instead.
     */
    private void getUrl(HomeRecommendPinBean homeRecommendPinBean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL)
                .addParam("type", strType)
                .addParam("id", (homeRecommendPinBean.getId()))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // strType is read when the response arrives, not when the request was
                        // made.
                        if (strType.equals("pin")) {
                            //打开h5
                            Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                            intent.putExtra("title", "拼多多");
                            intent.putExtra("url", JSONUtils.getNoteJson(data, "url"));
                            // isPin is passed with the title and url so the web activity can tell
                            // these pages apart.
                            intent.putExtra("isPin",true);
                            startActivity(intent);
                            Uri uri = Uri.parse(JSONUtils.getNoteJson(data, "url"));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        } else {
                            // mOpenAppAction receives the outcome of this open, and the returned
                            // task is kept in mKelperTask.
                            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext,
                                    JSONUtils.getNoteJson(data, "url"), mKeplerAttachParameter, mOpenAppAction);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A server error shows the server's own message.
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
     * Same request and handling as the pin overload. It is reached from "jd" taps, so strType is
     * normally "jd" and a successful reply takes the Kepler branch.
     */
    private void getUrl(HomeRecommendJDBean homeRecommendJDBean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL)
                .addParam("type", strType)
                .addParam("id", (homeRecommendJDBean.getId()))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (strType.equals("pin")) {
                            //打开h5
                            Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                            intent.putExtra("title", "拼多多");
                            intent.putExtra("url", JSONUtils.getNoteJson(data, "url"));
                            intent.putExtra("isPin",true);
                            startActivity(intent);
                            Uri uri = Uri.parse(JSONUtils.getNoteJson(data, "url"));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        } else {
                            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext,
                                    JSONUtils.getNoteJson(data, "url"), mKeplerAttachParameter, mOpenAppAction);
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
     * Null until setOnRefreshListener is called; every use checks for null first.
     */
    private onRefreshListener onRefreshListener;

    public void setOnRefreshListener(HomeSearchFragment.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Status reports are posted to mHandler, so clearing mKelperTask and showing toasts run on
     * that handler's thread, whichever thread calls onStatus.
     */
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String param) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Every status except 1 ends the task, so the reference is dropped.
                    if (status != 1) {
                        mKelperTask = null;
                    }
                    // Statuses 0 and 1 show nothing. Statuses 2, 3, 4 and -1100 show a toast with
                    // the code, and 3, 4 and -1100 also include param. Any other status is
                    // ignored.
                    switch (status) {
                        case 0: {//开始状态
                            break;
                        }
                        case 1: {

                            break;
                        }
                        case 2: {//失败状态
                            Toast.makeText(mContext, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case 3: {//未跳转，但是用户指定跳转失败后的链接

                            Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + param + " ,code=" + status, Toast.LENGTH_SHORT).show();

                            break;
                        }
                        case -1100: {
                            // Message text comes from the SDK resource "kepler_check_net", with
                            // the code and param appended.
                            Toast.makeText(mContext, ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + param, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case 4: {
                            Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + param + " ,code=" + status, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        default:
                            break;

                    }
                }
            });

        }
    };

}
