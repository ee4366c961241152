/*
 * Plays one video and shows its text. initData attaches a TxVideoPlayerController to the player,
 * sets the length from "videoTime" and the source from "videoUrl". getData then posts type 1 with
 * "videoId" and fills the title, date and description. The controller is kept in a field because
 * the title arrives only with the reply and is set both on the controller and on the page.
 */
package com.ixvera.locallife.ui.person;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.IOException;

import okhttp3.Call;

/**
 * 视频详情：extra "videoId"、"videoUrl"、"videoTime"（秒）。播放器用 videoUrl 和时长，
 * 标题、日期和简介从服务器取
 */
public class VideoDetailActivity extends BaseActivity {

    private TxVideoPlayerController controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        initTitle("视频详情");
        NiceVideoPlayer player = findViewById(R.id.nice_video_player);
        controller = new TxVideoPlayerController(mContext);
        player.setController(controller);
        String videoTime = getIntent().getStringExtra("videoTime");
        // Seconds become milliseconds, e.g. "95" gives 95 000. The extra must be a whole number of
        // seconds; when it is absent the length is not set.
        if (!TextUtils.isEmpty(videoTime)) {
            controller.setLenght(Integer.parseInt(videoTime) * 1000L);
        }
        // The source is set before the detail request, so the video does not wait on the server
        // text.
        player.setUp(getIntent().getStringExtra("videoUrl"), null);
        getData();
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL)
                .addParam("type", "1")
                .addParam("id", getIntent().getStringExtra("videoId"))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The title is read once and used by both the player controller and the
                        // page heading.
                        String title = JSONUtils.getNoteJson(json, "title");
                        controller.setTitle(title);
                        ((TextView) findViewById(R.id.tv_title)).setText(title);
                        ((TextView) findViewById(R.id.tv_date)).setText(JSONUtils.getNoteJson(json, "create_time"));
                        ((TextView) findViewById(R.id.tv_content)).setText(JSONUtils.getNoteJson(json, "detail"));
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
}
