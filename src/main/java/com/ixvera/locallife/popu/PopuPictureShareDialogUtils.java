/*
 * Shows a bottom poster dialog for a product: the image, the discounted price, the struck-through
 * original price and a QR code of the short link. Three buttons hand the poster layout to the
 * callback with an option number, copy calls doWord(1) and cancel calls doBack, and each then
 * dismisses. The singleton stores the callback in a field that the inner dialog reads when a
 * button is clicked.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.util.CommonUtil;
import com.king.zxing.util.CodeUtils;

/**
 * 图片分享：商品海报（图片、价格、原价、短链接二维码），分享到微信、朋友圈，保存到本地，复制口令
 */
public class PopuPictureShareDialogUtils {

    private static PopuPictureShareDialogUtils instance;
    /**
     * Replaced on every getCommonDialog call; PictureShareDialog is an inner class and reads the
     * callback from here.
     */
    private PopuCommondDialogCallBack callBack;

    public static synchronized PopuPictureShareDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuPictureShareDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context context, String price, String marketPrice, String shortUrl, String imageUrl, PopuCommondDialogCallBack callBack) {
        this.callBack = callBack;
        PictureShareDialog dialog = new PictureShareDialog(context, price, marketPrice, shortUrl, imageUrl);
        dialog.show();
        // Outside taps close the poster without calling any callback.
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopuCommondDialogCallBack {
        /**
         * @param linearLayout 海报
         * @param option       1 微信，2 朋友圈，3 保存
         */
        void doWork(LinearLayout linearLayout, int option);

        void doWord(int size);

        void doBack();
    }

    class PictureShareDialog extends BottomBaseDialog<PictureShareDialog> {
        private final String price, marketPrice, shortUrl, imageUrl;

        PictureShareDialog(Context context, String price, String marketPrice, String shortUrl, String imageUrl) {
            super(context);
            this.price = price;
            this.marketPrice = marketPrice;
            this.shortUrl = shortUrl;
            this.imageUrl = imageUrl;
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(mContext, R.layout.popu_picture_share, null);
            ImageUtils.getPic(CommonUtil.getUrl(imageUrl), view.findViewById(R.id.iv_poster_goods), mContext, R.mipmap.picture_default);
            ((TextView) view.findViewById(R.id.tv_poster_price)).setText("券后价 ¥" + price);
            TextView tvMarket = view.findViewById(R.id.tv_poster_market_price);
            tvMarket.setText("原价 ¥" + marketPrice);
            // OR-ing keeps the paint's existing flags and adds only strike-through. The next line
            // passes a null short link as "", with 200 as the size argument and no logo.
            tvMarket.getPaint().setFlags(tvMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((ImageView) view.findViewById(R.id.iv_poster_code)).setImageBitmap(CodeUtils.createQRCode(shortUrl == null ? "" : shortUrl, 200, null));
            return view;
        }

        @Override
        public void setUiBeforShow() {
            LinearLayout poster = findViewById(R.id.ll_poster);
            int[] ids = {R.id.tv_poster_wx, R.id.tv_poster_circle, R.id.tv_poster_save};
            for (int i = 0; i < ids.length; i++) {
                // option follows the ids order (wx, circle, save), and a fresh local on each pass
                // lets every lambda keep its own number.
                int option = i + 1;
                findViewById(ids[i]).setOnClickListener(v -> {
                    // The callback runs before dismiss, so the poster layout is still on screen
                    // when it is handed over.
                    callBack.doWork(poster, option);
                    dismiss();
                });
            }
            findViewById(R.id.tv_poster_copy).setOnClickListener(v -> {
                callBack.doWord(1);
                dismiss();
            });
            findViewById(R.id.tv_poster_cancel).setOnClickListener(v -> {
                callBack.doBack();
                dismiss();
            });
        }
    }
}
