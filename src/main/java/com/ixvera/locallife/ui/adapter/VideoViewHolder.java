/*
 * Holds one row of a video list. The constructor finds the player and text views and sizes the
 * player to full screen width at 16:9. setController attaches a controller, and bindData fills
 * that controller with the title, length and cover before giving the player its URL. setController
 * must run before bindData, because bindData uses mController with no null check.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.VideoBean;
import com.ixvera.locallife.util.CommonUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public NiceVideoPlayer mVideoPlayer;
    public TxVideoPlayerController mController;
    TextView tvVideoName, tvVideoScan;
    LinearLayout llytVideo;

    public VideoViewHolder(View itemView) {
        super(itemView);

        mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
        tvVideoName = itemView.findViewById(R.id.tv_video_name);
        tvVideoScan = itemView.findViewById(R.id.tv_video_scan);
        llytVideo = itemView.findViewById(R.id.llyt_video);
        // 调整播放器宽高比
        mVideoPlayer.setPlayerType(222);
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.width = itemView.getResources().getDisplayMetrics().widthPixels;
        // Height is width times 9/16, truncated to an int; a 1080-pixel-wide screen gives 607.5,
        // which is stored as 607.
        params.height = (int) (params.width * 9f / 16f);
        mVideoPlayer.setLayoutParams(params);
    }

    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(controller);
    }

    public void bindData(VideoBean videoBean) {
        mController.setTitle(videoBean.getTitle());

        if (!TextUtils.isEmpty(videoBean.getVideoTime())){
            // videoTime is read as whole seconds and scaled to milliseconds, so "90" becomes
            // 90000; a non-numeric value makes parseInt throw.
            String timeStr = Integer.parseInt(videoBean.getVideoTime())*1000+"";
            mController.setLenght(Long.parseLong(timeStr));
        }
        ImageUtils.getPic(CommonUtil.getUrl(videoBean.getThumb()), mController.imageView(), itemView.getContext(), R.mipmap.banner_default); // 注意要先设置封面，再设置视频播放地址
        mVideoPlayer.setUp(videoBean.getVideoUrl(), null);
    }
}
