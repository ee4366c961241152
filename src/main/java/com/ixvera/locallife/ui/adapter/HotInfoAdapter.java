/*
 * Binds HotInfoBean rows showing a rounded thumbnail, the title and a formatted creation date;
 * tapping a row opens HotDetailActivity for that item's id.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HotInfoBean;
import com.ixvera.locallife.ui.life.HotDetailActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HotInfoAdapter extends BaseQuickAdapter<HotInfoBean, BaseViewHolder> {

    private List<HotInfoBean> list = new ArrayList<>();

    public HotInfoAdapter(int layoutResId, List<HotInfoBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotInfoBean item) {
        RoundedImageView img = holder.getView(R.id.img_adapter_hot_info);
        TextView title = holder.getView(R.id.tv_title);
        TextView date = holder.getView(R.id.tv_date);

        title.setText(item.getTitle());
        // The creation time is shown as formatted by CommonUtil.getDayDate.
        date.setText(CommonUtil.getDayDate(item.getCreate_time()));

        // The thumbnail path is resolved through CommonUtil.getUrl, with icon_default_photo as the
        // placeholder.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img, mContext, R.mipmap.icon_default_photo);

        // The listener is replaced on every bind, so a recycled row always opens the item
        // currently bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotDetailActivity.class);
                // The receiving activity must read the same "id" extra key.
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
