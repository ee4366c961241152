/*
 * Shows the user's invite code and a QR code of the share link, lists the friends they invited
 * page by page, and lets them share the link to WeChat or save the QR image. initData wires the
 * views and the share popup, then starts getCode and getFriends(1) side by side. getCode fills
 * shareUrl and qrCode, and the share and save actions read them later. The scroll listener and
 * getFriends share the paging state (page, hasMore, loading). The inner Callback clears loading on
 * any failure so paging can be retried.
 */
package com.ixvera.locallife.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.FansBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopupShareInviteBottomUtils;
import com.ixvera.locallife.ui.adapter.MinePFansAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 邀请好友：我的邀请码和邀请链接的二维码，我邀请的好友（分页），分享到微信/朋友圈或保存二维码到相册
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * Page size sent to the server and also the test for another page: a full page of 10 means
     * more may follow.
     */
    private static final int PAGE_SIZE = 10;
    private TextView tvEmpty;
    private ImageView ivQrCode;
    private MinePFansAdapter adapter;
    /**
     * Null until getCode succeeds; saveQrCode returns early while it is null.
     */
    private Bitmap qrCode;
    /**
     * Holds the share link from getCode; sharing before that call succeeds sends this initial
     * value.
     */
    private String shareUrl = "";
    /**
     * Last page loaded successfully. getFriends sets it only in onSuccess, so a failed request
     * leaves it unchanged and the next scroll retries the same page.
     */
    private int page = 1;
    private boolean hasMore;
    /**
     * True while a friends request is in flight; stops the scroll listener from firing duplicate
     * requests for the same page.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initData() {
        initTitle("邀请好友");
        ivQrCode = findViewById(R.id.iv_qr_code);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MinePFansAdapter(R.layout.item_mine_fans, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at the bottom. hasMore and loading gate the request so it goes out once per
                // page.
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    getFriends(page + 1);
                }
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> PopupShareInviteBottomUtils.getInstance()
                .getShareDialog(mContext, new PopupShareInviteBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int type) {
                        // Popup type 3 saves the QR image instead of sharing; type 1 goes to
                        // WeChat chat and every other type to WeChat Moments.
                        if (type == 3) {
                            saveQrCode();
                            return;
                        }
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("邀请好友");
                        web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));
                        web.setDescription("注册时填写我的邀请码，一起来本地生活");
                        new ShareAction(mContext)
                                .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(listener).share();
                    }

                    @Override
                    public void doBack() {
                    }
                }));
        getCode();
        getFriends(1);
    }

    private void getCode() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_INVITE_CODE_SHARE).post().build()
                .enqueue(mContext, new Callback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ((TextView) findViewById(R.id.tv_invite_code)).setText("邀请码：" + JSONUtils.getNoteJson(result, "invite_code"));
                        shareUrl = JSONUtils.getNoteJson(result, "share_url");
                        // Encodes the share link as a 400-pixel QR bitmap and keeps it for
                        // saveQrCode.
                        qrCode = CodeUtils.createQRCode(shareUrl, 400, null);
                        ivQrCode.setImageBitmap(qrCode);
                    }
                });
    }

    /**
     * The page parameter shadows the field; the field is updated from it only after the response
     * arrives.
     */
    private void getFriends(int page) {
        loading = true;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.Invite_friend_Code_list)
                .addParam("page", page)
                .addParam("page_size", PAGE_SIZE)
                .post().build().enqueue(mContext, new Callback() {
            @Override
            public void onSuccess(String result, String msg) {
                loading = false;
                List<FansBean> list = JSONUtils.jsonString2Beans(result, FansBean.class);
                InviteFriendActivity.this.page = page;
                // Page 1 replaces the list, later pages append. Example: friends 1-10 arrive on
                // page 1, then 11-17 on page 2 are appended, giving 17 rows.
                if (page == 1) {
                    adapter.replaceData(list);
                } else {
                    adapter.addData(list);
                }
                // With 17 friends, page 2 returns 7 items, so hasMore becomes false and scrolling
                // stops requesting. With exactly 20, page 2 returns 10, and one more request
                // returns an empty page before hasMore turns false.
                hasMore = list.size() == PAGE_SIZE;
                // The empty hint depends on the whole adapter data, so an empty later page does
                // not show it while earlier rows exist.
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 二维码存到系统相册（Pictures）
     */
    private void saveQrCode() {
        if (qrCode == null) {
            return;
        }
        // The file name uses the current time in milliseconds, so each save writes a new file
        // instead of overwriting.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "invite_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Asks the media scanner to index the new PNG so gallery apps can pick it up.
            MediaScannerConnection.scanFile(mContext, new String[]{file.getPath()}, new String[]{"image/png"}, null);
            toast("已保存到相册");
        } catch (IOException | RuntimeException e) {
            toast("保存失败");
        }
    }

    /**
     * Shared failure handling for both requests: dismiss the loading dialog, clear loading so
     * paging can retry, and show the message. Subclasses supply only onSuccess.
     */
    private abstract class Callback extends BaseCallBack<String> {
        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            loading = false;
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
            loading = false;
            toast(getString(R.string.toast_service_error));
        }
    }

    /**
     * Reports the share outcome to the user; onStart does nothing.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs it to deliver the outcome of a
        // share to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
