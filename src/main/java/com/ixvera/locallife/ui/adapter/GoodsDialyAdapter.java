/*
 * Binds one DialyListBean post: author logo and name, time, share count, HTML content in a
 * WebView, its pictures, and an optional goods card with price lines and a platform icon. Tapping
 * a picture opens a full-screen preview through PictureSelector, using the Activity passed to the
 * constructor. Share, download, copy and item taps go to an optional listener set through
 * setOnClickListener. The constructor's type decides whether the goods card, divider and copy row
 * start out visible. A post without goods_info then hides all three, and a post with goods_info
 * shows the card.
 */
package com.ixvera.locallife.ui.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.DialyListBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDialyAdapter extends BaseQuickAdapter<DialyListBean, BaseViewHolder> {
    /**
     * 0 shows the goods card, divider and copy row before the goods_info check; any other value
     * hides them, though the card reappears when goods_info is present.
     */
    private int type;
    /**
     * Context handed to PictureSelector.create when a picture is tapped.
     */
    private Activity activity;

    public GoodsDialyAdapter(int type, Activity activity) {
        super(R.layout.item_goods_dialy);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialyListBean item) {
        helper.getView(R.id.rl_goods).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.v_line).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_copy).setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        // A new grid adapter is made on each bind; its click handler rebuilds a LocalMedia list
        // from every picture path at tap time and opens the preview at the tapped position.
        ForumImgAdapter forumImgAdapter = new ForumImgAdapter();
        forumImgAdapter.setOnClick(new ForumImgAdapter.OnClickListener() {
            @Override
            public void onClick(String url, int position) {

                List<LocalMedia> datas = new ArrayList<>();
                for (int i = 0; i < item.getPics().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(item.getPics().get(i));
                    datas.add(localMedia);
                }

                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, datas);
            }
        });
        RoundedImageView imgView = helper.getView(R.id.img_view);
        RecyclerView recImg = helper.getView(R.id.rec_img);
        // Null or empty pictures hide both views, one picture uses the single image view, and two
        // or more use the grid; for example, four pictures fill the three columns and put the
        // fourth on a second row.
        if (item.getPics() != null && item.getPics().size() != 0) {
            if (item.getPics().size() > 1) {
                recImg.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                // A new three-column layout manager and adapter are attached on every bind,
                // replacing those the recycled view had.
                recImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                recImg.setAdapter(forumImgAdapter);

                forumImgAdapter.setNewData(item.getPics());
            } else {
                recImg.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                ImageUtils.getPic(CommonUtil.getUrl(item.getPics().get(0)), imgView, mContext);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The single-picture preview always holds one entry and opens at index 0.
                        List<LocalMedia> datas = new ArrayList<>();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(item.getPics().get(0));
                        datas.add(localMedia);
                        PictureSelector.create(activity)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(0, datas);
                    }
                });
            }
        } else {
            recImg.setVisibility(View.GONE);
            imgView.setVisibility(View.GONE);
        }

        ImageUtils.getPic(CommonUtil.getUrl(item.getLogo()), helper.getView(R.id.img_header), mContext,R.mipmap.ic_dialy_list_header);
        helper.setText(R.id.tv_name, item.getAuthor());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Appending an empty string turns the share count into text for setText.
        helper.setText(R.id.tv_share_count, item.getShare_num() + "");
        WebView wbContent = helper.getView(R.id.wb_content);
        // Content is loaded as UTF-8 HTML with no base URL and no history URL.
        wbContent.loadDataWithBaseURL(null, item.getContent(), "text/html", "utf-8", null);

        // This check runs after the type-based visibility, so it decides the goods card; with
        // goods_info present, the divider and copy row still follow type.
        if (item.getGoods_info() == null) {
            helper.getView(R.id.rl_goods).setVisibility(View.GONE);
            helper.getView(R.id.ll_copy).setVisibility(View.GONE);
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_goods).setVisibility(View.VISIBLE);
            ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_info() != null ? item.getGoods_info().getThumb() : ""), (ImageView) helper.getView(R.id.img_goods), mContext, R.drawable.ic_default_wide);
            helper.setText(R.id.tv_goods_name, item.getGoods_info() != null ? item.getGoods_info().getName() : "");
            // Prices carry a "￥ " prefix; a price of 19.9, for example, reads "￥ 19.9".
            helper.setText(R.id.tv_price_count, item.getGoods_info() != null ? "￥ " + item.getGoods_info().getPrice() : "");
            helper.setText(R.id.tv_price_cut, item.getGoods_info() != null ? "￥ " + item.getGoods_info().getCoupon_money() : "");
            helper.setText(R.id.tv_price_share, item.getGoods_info() != null ? "￥ " + item.getGoods_info().getCommission() : "");
        }

        ImageView imgGoodsType = helper.getView(R.id.img_goods_type);
        // 0 clears the icon, and 3, 6 and 4 set the platform icons; any other code leaves the icon
        // the recycled view last had.
        switch (item.getGoods_type()) {
            case 0:
                imgGoodsType.setImageResource(0);
                break;
            case 3:
                //淘宝
                imgGoodsType.setImageResource(R.mipmap.ic_home_goods_tb);
                break;
            case 6:
                //京东
                imgGoodsType.setImageResource(R.mipmap.ic_home_goods_jd);
                break;
            case 4:
                //拼多多
                imgGoodsType.setImageResource(R.mipmap.ic_home_goods_pin);
                break;
        }

        //分享赚钱
        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks the listener at tap time, so it may be set after binding,
                // and taps do nothing while it is unset.
                if (null != onClickListener)
                    onClickListener.onShare(item);

            }
        });

        //分享下载
        helper.getView(R.id.ll_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.onDownLoad(item);

            }
        });
        //复制
        helper.getView(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.onCopy(item);

            }
        });
        //去赚钱
        helper.getView(R.id.ll_share_earn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The earn button reports onShare, the same callback as the share button.
                if (null != onClickListener)
                    onClickListener.onShare(item);

            }
        });

        // Taps on the content and on the goods card both report onItemClick.
        wbContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.onItemClick(item);
            }
        });
        helper.getView(R.id.rl_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Null until setOnClickListener is called; read by every tap handler bound in convert.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(GoodsDialyAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the post row; each receives the bound bean.
     */
    public interface onClickListener {
        void onItemClick(DialyListBean bean);

        void onShare(DialyListBean bean);

        void onDownLoad(DialyListBean bean);

        void onCopy(DialyListBean bean);
    }
}
