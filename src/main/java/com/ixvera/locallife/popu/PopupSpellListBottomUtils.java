/*
 * Shows a bottom sheet listing ProductSpellingBean rows, each with a countdown, and hands the
 * chosen row back to the caller. getShareDialog stores the list, num and the callback on a shared,
 * lazily created instance, then builds the dialog, whose adapter receives that same list object.
 * When a row's timer expires, the adapter's listener removes the row from the list and the view.
 * Tapping a row's tv_adapter_details_shop button checks the expiry again before closing the sheet
 * and calling doWork. Closing the sheet cancels the adapter's timers.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ProductSpellingBean;
import com.ixvera.locallife.ui.adapter.ProductSpellAdapter;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;
import com.ixvera.locallife.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PopupSpellListBottomUtils {

    CustomAppShareDialog dialog;
    private Context activity;
    private int type, num;
    private List<ProductSpellingBean> list = new ArrayList<>();
    private PopupYearWindowCallBack callBack;
    private static PopupSpellListBottomUtils instance;

    public static synchronized PopupSpellListBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupSpellListBottomUtils();
        }
        return instance;
    }

    /**
     * Keeps the caller's list object rather than a copy, so rows that timeOut removes also
     * disappear from the caller's list.
     */
    public void getShareDialog(Context activity, List<ProductSpellingBean> list, int num, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.list = list;
        this.num = num;
        dialog = new CustomAppShareDialog(this.activity);
        // the rows' countdowns stop with the popup
        dialog.setOnDismissListener(d -> ((CustomAppShareDialog) d).collageDetailsAdapter.cancelTimers());
        // The dismiss listener is attached before show, so it is in place however the sheet
        // closes.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * doWork receives the bean of the row whose tv_adapter_details_shop was tapped. Nothing here
     * calls doBack.
     */
    public interface PopupYearWindowCallBack {
        void doWork(ProductSpellingBean bean);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {

        RecyclerView rlvSpell;
        ImageView ivClose;
        private ProductSpellAdapter collageDetailsAdapter;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.activity_collage_more, null);
            LinearLayout llytTop = inflate.findViewById(R.id.llyt_top);
            DensityUtils densityUtils = new DensityUtils(mContext);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llytTop.getLayoutParams();
            params.width = densityUtils.getScreenWidth();
            // Height is two thirds of the screen height, with the integer division done first.
            // Example: 1920 / 3 = 640, times 2 = 1280; for 1000, 1000 / 3 = 333, times 2 = 666.
            params.height = densityUtils.getScreenHeight() / 3 * 2;
            llytTop.setLayoutParams(params);

            ivClose = (ImageView) inflate.findViewById(R.id.img_collage_more_close);
            rlvSpell = (RecyclerView) inflate.findViewById(R.id.recycler_collage_more_pin);

            // The adapter gets the same list object and the timeout listener, so removals in
            // timeOut and lookups on tap act on the same rows.
            collageDetailsAdapter = new ProductSpellAdapter(R.layout.adapter_details_collage_more, list, num, listener);

            rlvSpell.setLayoutManager(new LinearLayoutManager(mContext));
            rlvSpell.setAdapter(collageDetailsAdapter);
            //拼团列表点击
            collageDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_adapter_details_shop) {//去拼团
                        // Expiry is rechecked at tap time because a row's time may run out before
                        // its timer removes it. Example: an expire time 1000 ms in the past gives
                        // -1000, which is below 0, so a toast is shown and the sheet stays open.
                        Long expireTime = DateUtils.StringToLong(list.get(position).getExpire_time());
                        if (expireTime - System.currentTimeMillis() < 0) {
                            CommonUtil.showToask(mContext, "该拼团小组已结束");
                            return;
                        }
                        // The sheet closes before the callback runs, and closing also cancels the
                        // adapter timers through the dismiss listener.
                        dismiss();
                        callBack.doWork(list.get(position));
                    }
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        //倒计时
        ProductSpellAdapter.SpellAdapterListener listener = new ProductSpellAdapter.SpellAdapterListener() {
            @Override
            public void timeOut(ProductSpellingBean bean) {
                // Skipped while the RecyclerView is computing layout, because changing adapter
                // data during that pass is not allowed. In that case the row stays in the list.
                if (!rlvSpell.isComputingLayout()) {
                    int position = list.indexOf(bean);
                    collageDetailsAdapter.notifyItemRemoved(position);
                    list.remove(position);
                    // Rows after the removed one are rebound so their positions stay current.
                    // Example: with five rows and the bean at index 1, four rows remain after
                    // removal, and the three rows from index 1 are refreshed (4 - 1 = 3).
                    collageDetailsAdapter.notifyItemRangeChanged(position, list.size() - position);
                }
            }
        };

    }
}
