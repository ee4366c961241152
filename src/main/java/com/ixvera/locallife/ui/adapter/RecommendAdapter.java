/*
 * Binds recommendation cards with the title, the price, the struck-through market price, the
 * author nickname, the view count, a thumbnail and the author avatar. Tapping the avatar opens
 * UserDetailsActivity for that author.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.LifeRecommendBean;
import com.ixvera.locallife.ui.life.UserDetailsActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.CustomImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;


public class RecommendAdapter extends BaseQuickAdapter<LifeRecommendBean, BaseViewHolder> {
    private List<LifeRecommendBean> list = new ArrayList<>();

    public RecommendAdapter(int layoutResId, List<LifeRecommendBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LifeRecommendBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle());
        helper.setText(R.id.tv_recommend_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_recommend_discount_price, "¥" + item.getMarket_price());
        // The flag sits on the view's paint, so it stays set when the view is recycled for another
        // row.
        TextView tv_discount_price = (TextView) helper.getView(R.id.tv_recommend_discount_price);
        // Strike-through is added to the paint's other flags.
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_recommend_head_name, item.getUser_nickname());
        helper.setText(R.id.tv_recommend_look_count, item.getShow_num());
        CustomImageView ivImg = (CustomImageView) helper.getView(R.id.iv_picture);
        RoundedImageView imgHead = (RoundedImageView) helper.getView(R.id.img_recommend_head);
        // Both URLs go through CommonUtil.getUrl first; the thumbnail falls back to
        // picture_default and the avatar to icon_default_photo.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivImg, mContext, R.mipmap.picture_default);
        ImageUtils.getPic(CommonUtil.getUrl(item.getHead_img()), imgHead, mContext, R.mipmap.icon_default_photo);
        // Each bind replaces the previous listener, so a recycled avatar opens the author of the
        // item now shown.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id, name and head extras carry the author's id, nickname and head image to
                // the details screen.
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("id", item.getUser_id());
                intent.putExtra("name", item.getUser_nickname());
                // This passes the raw head_img value, not the CommonUtil.getUrl result used for
                // loading above.
                intent.putExtra("head", item.getHead_img());
                mContext.startActivity(intent);
            }
        });
    }
}
