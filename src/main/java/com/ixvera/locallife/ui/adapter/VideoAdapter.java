/*
 * Plain RecyclerView adapter for a video list. Each view holder gets its own player controller
 * when it is created. Binding passes the VideoBean to the holder and fills the title and play
 * count. Tapping the holder's llytVideo area opens VideoDetailActivity with the video's id, URL
 * and time.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.VideoBean;
import com.ixvera.locallife.ui.person.VideoDetailActivity;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    View li_videolist;
    private Context mContext;
    private List<VideoBean> mVideoList;

    public VideoAdapter(Context context, List<VideoBean> videoList) {
        mContext = context;
        mVideoList = videoList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(itemView);
        //给播放器设置自定义控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        holder.setController(controller);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // The bean is held in a final local so the click listener captures the video of this
        // position.
        final VideoBean video = mVideoList.get(position);
        holder.bindData(video);
        holder.tvVideoName.setText(video.getTitle());
        // A show_num of 120 is displayed as "120播放".
        holder.tvVideoScan.setText(video.getShow_num() + "播放");
        holder.llytVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("videoId", video.getId());
                intent.putExtra("videoUrl", video.getVideoUrl());
                intent.putExtra("videoTime", video.getVideoTime());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the list given to the constructor, so changes to that list need a
        // notify call to show.
        return mVideoList.size();
    }


}
