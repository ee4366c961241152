/*
 * Shows each home module as a banner image and, on tap, opens a screen chosen from the bean.
 * Modules whose is_category is "1" are routed by keywords in their name, tested in a fixed order
 * where the first match wins. Other modules open the hot-sale screen with their own name and
 * params as title and type.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeModel;
import com.ixvera.locallife.ui.home.CollageActivity;
import com.ixvera.locallife.ui.home.HomeVideoShopActivity;
import com.ixvera.locallife.ui.home.HotSaleActivity;
import com.ixvera.locallife.ui.home.LimitedTimeActivity;
import com.ixvera.locallife.ui.home.OptimizationActivity;
import com.ixvera.locallife.ui.home.PinDuoDuoActivity;
import com.ixvera.locallife.ui.home.TaoBaoActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:首页模块的适配器
 */

public class HomeModelAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    private List<HomeModel> list = new ArrayList<>();
    /**
     * Shared by all rows and reassigned on each tap before the activity is started.
     */
    Intent intent = null;

    public HomeModelAdapter(int layoutResId, List<HomeModel> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        RoundedImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivImage, mContext, R.mipmap.banner_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_category must be non-null since equals is called on it. The keyword order
                // matters: a name such as "京东秒杀" opens the JD screen because "京东" is tested before
                // "秒杀". A category name that matches no keyword does nothing.
                if (item.getIs_category().equals("1")) {
                    if (item.getName().contains("学长优选")) {
                        // The preferred-goods screen gets the module name as title and its params
                        // as type.
                        intent = new Intent(mContext, OptimizationActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("type", item.getParams());
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("淘宝")) {
                        intent = new Intent(mContext, TaoBaoActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("京东")) {
                        // JD and Pinduoduo share one screen and are told apart by the type extra,
                        // "jd" or "pin".
                        intent = new Intent(mContext, PinDuoDuoActivity.class);
                        intent.putExtra("type", "jd");
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("拼多多")) {
                        intent = new Intent(mContext, PinDuoDuoActivity.class);
                        intent.putExtra("type", "pin");
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("视频")) {
                        intent = new Intent(mContext, HomeVideoShopActivity.class);
                        // The video screen is opened with isSelect set to 0.
                        intent.putExtra("isSelect", 0);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("秒杀")){
                        intent = new Intent(mContext, LimitedTimeActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("拼团")) {
                        intent = new Intent(mContext, CollageActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("热销")) {
                        // This keyword route uses a fixed title and the type "hot", ignoring the
                        // bean's params.
                        intent = new Intent(mContext, HotSaleActivity.class);
                        intent.putExtra("title", "实时热销");
                        intent.putExtra("type", "hot");
                        mContext.startActivity(intent);
                    }
                } else {
                    // Non-category modules pass their own name and params instead of fixed values.
                    intent = new Intent(mContext, HotSaleActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("type", item.getParams());
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
