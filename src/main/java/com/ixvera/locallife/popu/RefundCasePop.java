/*
 * Shows a bottom-anchored popup that lists CaseBean reasons as rows with a tick image, and lets
 * the user keep at most one row ticked when changing the choice by tapping. The inner adapter both
 * draws the rows and records the chosen reason and id into caseString and caseId, which the outer
 * class reads when the right button is pressed. A tap writes those fields, and so does binding any
 * row whose check flag is nonzero. The right button hands the recorded pair to the listener and
 * closes the popup. The left button closes it without any callback.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.CaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet listing refund reasons. Confirming reports the ticked reason and id to the
 * listener, then closes the sheet.
 */
public class RefundCasePop extends BasePopupWindow {
    /**
     * Set only through setOnCaseChooseListener, and the right button calls it without a null
     * check, so a listener must be attached before the user can confirm.
     */
    private OnCaseChooseListener mListener;
    private Context context;
    /**
     * These stay empty strings until a ticked row is shown, so confirming without a choice sends
     * empty values.
     */
    private String caseString = "";
    private String caseId = "";
    private List<CaseBean> cases = new ArrayList<>();

    /**
     * initView runs last because it looks up views in the content view and hands the list passed
     * here to the adapter.
     */
    public RefundCasePop(Context context, List<CaseBean> cases) {
        super(context);
        this.cases = cases;
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        // Tapping outside the sheet closes it like the left button does, with no callback.
        setOutSideDismiss(true);
        initView();
    }

    private void initView() {
        View view = getContentView();
        RecyclerView rvCase = view.findViewById(R.id.rv_case);
        TextView tvLeft = view.findViewById(R.id.btn_case_left);
        TextView tvRight = view.findViewById(R.id.btn_case_right);
        rvCase.setLayoutManager(new LinearLayoutManager(context));
        // Check flags are written onto the caller's CaseBean objects, so a reused list keeps its
        // earlier selection, and binding its ticked row takes that reason again.
        FefundCaseAdapter adapter = new FefundCaseAdapter(R.layout.item_refund_case, cases);
        rvCase.setAdapter(adapter);
        // Cancel path: the recorded reason is kept in the fields but never reported.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the pair from the most recent write, either the last tapped row or the
                // last bound ticked row.
                mListener.onChooseCase(caseString,caseId);
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_refund_case);
    }

    public RefundCasePop setOnCaseChooseListener(OnCaseChooseListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnCaseChooseListener {
        void onChooseCase(String reason,String id);
    }

    /**
     * Rows treat a check value of zero as unticked and any other value as ticked.
     */
    class FefundCaseAdapter extends BaseQuickAdapter<CaseBean, BaseViewHolder> {
        /**
         * Holds the same list reference as the adapter data, so clearing flags here clears the
         * rows being shown.
         */
        private List<CaseBean> list = new ArrayList<>();
        public FefundCaseAdapter(int layoutResId, @Nullable List<CaseBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, CaseBean item) {
            TextView tvItem = helper.getView(R.id.tv_refund_case);
            ImageView img = helper.getView(R.id.iv_check);
            tvItem.setText(item.getReason());
            // Drawing a ticked row also records its reason and id, so an initial ticked item
            // counts as chosen even before any tap.
            if (item.getCheck() == 0) {
                img.setImageResource(R.mipmap.icon_choose_wu);
            } else {
                img.setImageResource(R.mipmap.icon_xuan_ok);
                caseString = item.getReason();
                caseId = item.getId();
            }
            // Attached again on every bind so the handler always refers to the item now shown in
            // this row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row that is already ticked does nothing, so a choice can be
                    // changed but not cleared.
                    if (item.getCheck() == 0) {
                        // Clears every flag first so exactly one row ends up ticked; for rows A=1
                        // and B=0, tapping B leaves A=0 and B=1.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(0);
                        }
                        item.setCheck(1);
                        // Redraws all rows so the old tick disappears; binding the new ticked row
                        // writes the same reason and id again.
                        notifyDataSetChanged();
                        caseString = item.getReason();
                        caseId = item.getId();
                    }
                }
            });
        }
    }
}
