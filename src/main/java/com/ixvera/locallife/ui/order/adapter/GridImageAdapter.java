/*
 * Adapter for a grid of picked images or videos. While fewer than selectMax items are picked, it
 * adds one extra trailing cell that acts as the add button. The list, the add-cell icon and the
 * limit are set from outside. Tapping the add cell calls the constructor's listener, and tapping a
 * media cell reports its current position to the optional item listener.
 */
package com.ixvera.locallife.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格：已选的图片或视频，未到 selectMax 时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * Called without a null check when the add cell is tapped, so a listener must be supplied.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private int imageRes;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Stores the caller's list by reference and does not notify; the caller must refresh the
     * adapter after changing it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Icon for the add cell; it stays 0 until set.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button while below the limit; e.g. 3 items with max 9 gives 4
        // cells, and 9 items gives 9 cells with no add button.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always the position just past the last item, which exists only when
        // getItemCount added it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(imageRes);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The duration badge is shown only for videos, judged from the media's mime type.
        boolean video = PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO;
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        // Integer division drops the remainder, so a duration of 15300 shows "15s".
        holder.duration.setText(media.getDuration() / 1000 + "s");
        Glide.with(context).load(MyApplication.selectPhotoShow(context, media)).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read at click time, so it stays correct if items move after
                // binding.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            duration = view.findViewById(R.id.tv_duration);
        }
    }
}
