/*
 * Renders second-hand goods rows from LifeSecondBean: thumbnail, title, price, want count, and the
 * seller's avatar and nickname. Tapping the avatar opens the seller's user page with id, nickname
 * and head image. Tapping the whole row opens the goods detail page by goods id. The want button
 * does not navigate. It hands the bean to the listener registered through setOnClickListener, so
 * the hosting screen decides what a want does.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.ui.life.LifeShopDetailsActivity;
import com.ixvera.locallife.ui.life.UserDetailsActivity;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class SecondHandGoodsAdapter extends BaseQuickAdapter<LifeSecondBean, BaseViewHolder> {
    public SecondHandGoodsAdapter() {
        super(R.layout.item_second_hand_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecondBean item) {
        RoundedImageView iv_goods = helper.getView(R.id.iv_goods);

        // The thumbnail path goes through CommonUtil.getUrl before loading, with the wide default
        // drawable as the placeholder.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()),iv_goods, mContext, R.drawable.ic_default_wide);

        helper.setText(R.id.tv_name, item.getTitle());
        // The text is set first, then the title view is hidden when StringUtils reports the title
        // empty.
        helper.setVisible(R.id.tv_name, !StringUtils.isEmpty(item.getTitle()));
        // The price is prefixed with the yuan sign and a space, so a price of 12.5 shows as "￥
        // 12.5".
        helper.setText(R.id.tv_price, "￥ " + item.getPrice());

        // The count is followed by the "want" suffix, so 3 shows as "3人想要".
        helper.setText(R.id.tv_want_count, item.getWant() + "人想要");

        CircleImageView iv_header = helper.getView(R.id.iv_header);
        ImageUtils.getPic(CommonUtil.getUrl(item.getHead_img()),iv_header, mContext, R.mipmap.ic_launcher);

        helper.setText(R.id.tv_user_name, item.getUser_nickname());

        // Listeners are assigned again on every bind and replace those of the recycled row, so
        // each click refers to the item currently shown.
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人用户主页
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("id", item.getUser_id());
                intent.putExtra("name", item.getUser_nickname());
                intent.putExtra("head", item.getHead_img());
                mContext.startActivity(intent);
            }
        });

        TextView tvwant = helper.getView(R.id.tv_want);
        tvwant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener has been registered, a tap on the want button is ignored.
                if(onClickListener != null){
                    onClickListener.onClick(item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LifeShopDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    private onClickListener onClickListener;
    public void setOnClickListener(SecondHandGoodsAdapter.onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for the want button; it receives the bean of the tapped row.
     */
    public interface onClickListener {
        void onClick(LifeSecondBean bean);
    }
}
