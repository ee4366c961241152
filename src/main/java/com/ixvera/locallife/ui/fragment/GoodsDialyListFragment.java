/*
 * Shows one category's material items in a paged list and turns an item into shared or saved
 * material. getList posts the category id, keyword and page; refresh and search restart at page 1,
 * load-more steps forward and a failed request steps back. Item actions first fetch a share URL by
 * aid, then open a web page, show the share popup or start a poster run. downLoadImgs copies the
 * text and downloads the first picture on a worker thread; the handler renders it with a QR code
 * of the URL into a saved poster, and saveLocal then downloads the rest. Runs share itemDown,
 * shareUrl, imgBitmap, downWX, countLoad and listFile.
 */
package com.ixvera.locallife.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.DialyListBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.playling.utils.DownloadUtils;
import com.ixvera.locallife.popu.ShareDialyPop;
import com.ixvera.locallife.ui.Bean.DialyClassifyBean;
import com.ixvera.locallife.ui.Bean.ShareDialyBean;
import com.ixvera.locallife.ui.adapter.GoodsDialyAdapter;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.DensityUtils;
import com.ixvera.locallife.util.FileUtil;
import com.king.zxing.util.CodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * des:分类素材列表
 */
public class GoodsDialyListFragment extends LazyBaseFragments {
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    //文档适配器
    private GoodsDialyAdapter adapter;
    //当前分页值
    private int pageIndex = 1;
    //当前分类
    private DialyClassifyBean.ChildBean childBean;
    /**
     * Search text last passed to search; every list request sends it, and it stays empty until a
     * search is made.
     */
    private String keyword = "";
    //分享弹窗
    private ShareDialyPop shareDialyPop;
    private int type = 0;
    /**
     * Chooses how a run ends: true sends listFile to the image-share intent, false shows the saved
     * toast; it is also passed negated to DownloadUtils.
     */
    private boolean downWX = false;
    private String shareUrl = "";//分享地址
    /**
     * First picture of the current run, written on the download thread and read by the handler
     * when it builds the poster.
     */
    private Bitmap imgBitmap;
    /**
     * The popup, the handler and saveLocal all read this item, so it must be set before any of
     * them runs.
     */
    private DialyListBean itemDown;//当前商品
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_dialy_goods_list, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // This line and the adapter read the same type argument, with defaults 1 and 0;
        // GoodsPropagandaFragment passes 1.
        type= getArguments().getInt("type", 1);
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsDialyAdapter(getArguments().getInt("type", 0),getActivity());
        shareDialyPop = new ShareDialyPop(mContext);
        // The popup's actions work on itemDown, which onShare stored before the share request
        // opened the popup.
        shareDialyPop.setOnClickListener(new ShareDialyPop.onClickListener() {
            @Override
            public void onShareWX() {
                // Clearing here leaves listFile with only this run's poster and pictures when the
                // share intent is built.
                listFile.clear();
                downWX = true;
                downLoadImgs(itemDown);
            }

            @Override
            public void onShareFriends() {
                // Same poster run as onShareWX, but with downWX false it ends with the saved toast
                // instead of the share intent.
                downWX = false;
                downLoadImgs(itemDown);
            }

            @Override
            public void onDownLoad(DialyListBean itemDown) {
                // This path makes no poster: every picture is downloaded directly and the target
                // is the full picture count, so with 3 pictures the third onFinish ends the run.
                countLoad = 0;
                downWX = false;
                copyText(itemDown.getContent());
                for (int i = 0; i < itemDown.getPics().size(); i++) {
                    downLoadImg(itemDown.getPics().get(i), itemDown.getPics().size());
                }
            }
        });
        adapter.setOnClickListener(new GoodsDialyAdapter.onClickListener() {
            @Override
            public void onShare(DialyListBean item) {
                // Stored before the request because mode 2 hands itemDown to the popup when the
                // share URL arrives.
                itemDown = item;
                getShareInfo(item, item.getAid() + "", 2);
            }

            @Override
            public void onDownLoad(DialyListBean item) {
                downWX = false;
                // Mode 3 goes straight to downLoadImgs with downWX false, so the run ends with the
                // saved toast.
                getShareInfo(item, item.getAid() + "", 3);

            }

            @Override
            public void onCopy(DialyListBean item) {
                copyText(item.getContent());
            }

            @Override
            public void onItemClick(DialyListBean item) {
                // Types 4, 6 and 7 open the share URL in a web page, type 3 opens the detail
                // screen by goods id, and any other type does nothing.
                switch (item.getGoods_type()) {
                    case 4:
                    case 6:
                    case 7:
                        getShareInfo(item, item.getAid() + "", 1);
                        break;
                    case 3://淘宝
                        Intent intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                        intent.putExtra("id", item.getGoods_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        recList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh always asks for page 1, and getList then replaces the adapter's
            // data.
            pageIndex = 1;
            getList(keyword);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; both error paths of getList decrement it again.
            pageIndex++;
            getList(keyword);
        });
        // initData only requests when this parse gave a value, because getList sends childBean's
        // id.
        childBean = JSONUtils.jsonString2Bean(getArguments().getString("classify"), DialyClassifyBean.ChildBean.class);
    }

    /**
     * Sends all files as file URIs in one multi-image intent aimed at a fixed component with read
     * permission granted; any exception, such as the named activity not being installed, is
     * printed and dropped.
     */
    private void shareWeChatByImgList(List<File> file) {
        try {
            //分享多张图片
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (File item : file) {
                imageUris.add(Uri.fromFile(item));
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The action ends as ACTION_SEND_MULTIPLE, the action that takes a list of URIs under
            // EXTRA_STREAM.
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            // The explicit component sends the intent straight to that package's image-share
            // screen rather than to a chooser.
            shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            mContext.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the poster run: copy the text, download picture 0 off the main thread, let the
     * handler build the poster, then saveLocal fetches the rest. Without a picture only the text
     * is copied.
     */
    private void downLoadImgs(DialyListBean item) {
        if (item == null) return;
        itemDown = item;
        countLoad = 0;
        copyText(item.getContent());
        List<String> pics = item.getPics();
        if (pics == null || pics.isEmpty()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadBitmap(pics.get(0));
            }
        }).start();

    }

    /**
     * Each message builds the poster: it inflates the share layout, fills it from imgBitmap,
     * shareUrl and itemDown, and passes it to saveLocal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DensityUtils densityUtils = new DensityUtils(mContext);
            View view = View.inflate(mContext, R.layout.layout_dialy_goods_share, null);
            LinearLayout layShare = view.findViewById(R.id.lay_share);
            ImageView ivCode = view.findViewById(R.id.iv_code);
            TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
            ImageView ivPicture = view.findViewById(R.id.iv_picture);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvMarketPrice = view.findViewById(R.id.tv_market_price);
            ivPicture.setImageBitmap(imgBitmap);
            Bitmap logo = BitmapFactory.decodeStream(mContext.getResources().openRawResource(R.mipmap.ic_launcher));
            // The QR code encodes the share URL fetched in getShareInfo, is drawn 10 px larger
            // than 100 dp, and carries the launcher icon as its logo.
            Bitmap qrCodeBitmap = CodeUtils.createQRCode(shareUrl, densityUtils.dip2px(100) + 10, logo);

            ivCode.setImageBitmap(qrCodeBitmap);
            // Without goods info the name and both prices are left empty, and the poster is still
            // made.
            tvGoodsName.setText(itemDown.getGoods_info() != null ? itemDown.getGoods_info().getName() : "");
            tvPrice.setText(itemDown.getGoods_info() != null ? itemDown.getGoods_info().getPrice() : "");
            tvMarketPrice.setText(itemDown.getGoods_info() != null ? itemDown.getGoods_info().getMarket_price() : "");
            saveLocal(layShare);
        }
    };

    /***
     * Description:下载网络图片为bitmap </br>
     */
    public void downloadBitmap(String url) {
        try {
            // Runs on the worker thread started by downLoadImgs; if the data cannot be decoded,
            // decodeStream gives null and the poster has an empty picture.
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            //下载图片为bitmap
            imgBitmap = BitmapFactory.decodeStream(conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            // The run ends here, as a failed download of the other pictures does.
            mContext.runOnUiThread(() -> ToastUtils.show(mContext, "下载失败"));
            return;
        }
        // The message carries no data; the handler reads the fields set before it.
        handler.sendEmptyMessage(0);
    }

    /**
     * Renders the view into a bitmap with drawing cache on, and returns null when createBitmap's
     * result is null or already recycled.
     */
    public Bitmap createBitmapFromView(LinearLayout v) {
        //布局开启缓存
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);
        // Measured as a screen-width square; createBitmap then sets the real height.
        Bitmap ret = createBitmap(v, new DensityUtils(mContext).getScreenWidth(), new DensityUtils(mContext).getScreenWidth());
        Bitmap bitmap = null;
        if (null != ret && !ret.isRecycled()) {
            bitmap = Bitmap.createBitmap(ret);
        }
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Lays the root out at exactly width by height, then draws it on a white RGB_565 bitmap that
     * is as wide as the root and as tall as its children's heights added together.
     */
    public static Bitmap createBitmap(ViewGroup root, int width, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int w = root.getMeasuredWidth();
        int h = root.getMeasuredHeight();
        root.layout(0, 0, w, h);
        // Children 300 and 200 px tall give a bitmap 500 px tall, whatever the measured height; at
        // least one child needs a positive height, since Bitmap.createBitmap rejects a height of
        // 0.
        int bitmapHeight = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            bitmapHeight += root.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

    private void saveLocal(LinearLayout layShare) {
        Bitmap bitmap = createBitmapFromView(layShare);
        //保存到本地
        String path = FileUtil.saveBitmap(getActivity(), "locallife", bitmap);
        List<String> pics = itemDown.getPics();
        listFile.add(new File(path));
        // Recycled once saved; nothing reads this bitmap after this point.
        bitmap.recycle();
        // Starts at index 1 because picture 0 is already on the poster, and the target count is
        // pics.size() - 1: 4 pictures give 3 downloads. With one picture nothing is downloaded, so
        // the run completes here.
        for (int i = 1; i < pics.size(); i++) {
            downLoadImg(pics.get(i), pics.size() - 1);
        }
        if (pics.size() == 1) {
            if (downWX) {
                shareWeChatByImgList(listFile);
            } else {
                ToastUtils.show(mContext, "素材已保存");
            }
        }
    }

    List<File> listFile = new ArrayList<>();

    /**
     * Downloads one picture; size is the number of finished downloads that completes the run, and
     * a failure only shows the error, so countLoad then stays below size.
     */
    private void downLoadImg(String pic, int size) {
        new DownloadUtils(mContext).downloadFile(!downWX, pic, new DownloadUtils.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish(String localPath, File file) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so listFile and countLoad are changed on the same
                        // thread as saveLocal.
                        listFile.add(file);
                        countLoad++;
                        // With a target of 3, the third finished download makes countLoad 3 and
                        // ends the run; earlier ones only add their file.
                        if (countLoad == size) {
                            if (downWX) {
                                shareWeChatByImgList(listFile);
                            } else {
                                ToastUtils.show(mContext, "素材已保存");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String erroInfo) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext, erroInfo);
                    }
                });
            }
        });
    }

    private int countLoad = 0;

    private ClipboardManager mClipboard = null;
    // Copies the given text to the clipboard
    private void copyText(String text) {
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("simple text", text);
        toast("文案已复制");
        // Set the clipboard's primary clip.
        mClipboard.setPrimaryClip(clip);
    }

    @Override
    public void initData() {
        // Without a parsed category no request is sent and the list stays as it is.
        if(childBean!=null){
            getList(keyword);
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // The keyword is kept so later refresh and load-more requests use it; a search starts again
        // at page 1.
        pageIndex = 1;
        getList(keyword);
    }

    private void getList(String keyword) {
        // Posts category id, keyword, page and a page size of 10; the callback ends both refresh
        // and load-more states.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_DIALY_LIST)
                .addParam("cid", childBean.getId())
                .addParam("keyword", keyword)
                .addParam("page", pageIndex)
                .addParam("page_size",10)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Log.e("zhefu_getPro_getList", data);
                List<DialyListBean> list = JSONUtils.jsonString2Beans(data, DialyListBean.class);
                // Page 1 replaces the list or shows the empty view when nothing comes back; later
                // pages are appended.
                if (pageIndex == 1) {
                    if (list == null || list.size() == 0) {
                        llytNoData.setVisibility(View.VISIBLE);
                        recList.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.GONE);
                        recList.setVisibility(View.VISIBLE);
                        adapter.setNewData(list);
                    }
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more step: a failed page 3 sets pageIndex back to 2, so the next
                // load-more asks for page 3 again.
                if (pageIndex > 1) pageIndex--;
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (pageIndex > 1) pageIndex--;
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Fetches the share URL for aid; mode 1 opens it in a web page, mode 2 stores it and shows the
     * share popup, mode 3 stores it and starts a poster run for item.
     */
    private void getShareInfo(DialyListBean item, String aid, int mode) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_DIALY_SHARE)
                .addParam("aid", aid)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_getShareInfo", data);
                ShareDialyBean shareBean = JSONUtils.jsonString2Bean(data, ShareDialyBean.class);
                switch (mode) {
                    case 1:
                        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                        intent.putExtra("title", "商品详情");
                        intent.putExtra("url", shareBean.getUrl());
                        startActivity(intent);
                        break;
                    case 2:
                        shareUrl = shareBean.getUrl();
                        // The popup receives itemDown, which onShare set before this request was
                        // sent.
                        shareDialyPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0,itemDown);
                        break;
                    case 3:
                        shareUrl = shareBean.getUrl();
                        downLoadImgs(item);
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Ends both refresh states as well, though this request does not start them.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
