/*
 * Binds nearby-place cards with the title, address, per-person cost, category, star rating and
 * thumbnail, and opens LifeRecommendDetailActivity with the item's id when the row is tapped.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.RecommendAroundBean;
import com.ixvera.locallife.ui.life.LifeRecommendDetailActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.widge.CustomRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;


public class RecommendAroundAdapter extends BaseQuickAdapter<RecommendAroundBean, BaseViewHolder> {
    private List<RecommendAroundBean> list = new ArrayList<>();

    public RecommendAroundAdapter(int layoutResId, List<RecommendAroundBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendAroundBean item) {
        helper.setText(R.id.tv_adapter_recommend_name, item.getTitle());
        // The address is prefixed with the label 地址：.
        helper.setText(R.id.tv_address, "地址：" + item.getAddress());
        TextView tvPricePerson = (TextView) helper.getView(R.id.tv_price_person);
        TextView tvCategory = (TextView) helper.getView(R.id.tv_category);
        ImageView ivPicture = (ImageView) helper.getView(R.id.img_adapter_recommend_picture);
        CustomRatingBar ratingBar = (CustomRatingBar) helper.getView(R.id.rating_bar);
        tvPricePerson.setText(item.getPer_cost());
        // A null or empty score shows zero stars; otherwise the string is parsed, so "4.5" gives
        // 4.5 stars, and a non-numeric value throws NumberFormatException from Float.valueOf.
        if (TextUtils.isEmpty(item.getScore())) {
            ratingBar.setStar(0);
        } else {
            ratingBar.setStar(Float.valueOf(item.getScore()));
        }
        // The thumbnail URL goes through CommonUtil.getUrl and falls back to picture_default.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivPicture, mContext, R.mipmap.picture_default);
        tvCategory.setText(item.getCategory());
        // Set on the whole row view on each bind, replacing the listener left by the item this
        // view showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LifeRecommendDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
