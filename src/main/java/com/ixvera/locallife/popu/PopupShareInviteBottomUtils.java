/*
 * Shows a bottom invite-share sheet with three targets and a close icon, and passes the chosen one
 * to the caller as an int code. One lazily created shared instance stores the latest context and
 * callback for all callers, overwriting them on each getShareDialog call. The inner dialog reads
 * callBack from it on every tap. Nothing clears these fields when the sheet closes.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.locallife.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupShareInviteBottomUtils {

    CustomAppShareDialog dialog;
    private Context activity;
    private int type;
    private PopupYearWindowCallBack callBack;
    private static PopupShareInviteBottomUtils instance;

    /**
     * The first call builds the instance and every later call returns it, along with whatever
     * context and callback it last stored.
     */
    public static synchronized PopupShareInviteBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupShareInviteBottomUtils();
        }
        return instance;
    }

    /**
     * The context and callback must be stored before the dialog is built: the dialog is
     * constructed from this.activity, and its handlers rely on callBack.
     */
    public void getShareDialog(Context activity, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomAppShareDialog(this.activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Codes sent to doWork are 1 for layWx, 2 for layCircle and 3 for layLocal.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int type);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layWx;
        RelativeLayout layCircle;
        RelativeLayout layLocal;
        ImageView ivClose;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.popu_share_invite_bottom, null);
            layWx = (RelativeLayout) inflate.findViewById(R.id.lay_wx_friend);
            layCircle = (RelativeLayout) inflate.findViewById(R.id.lay_circle);
            layLocal = (RelativeLayout) inflate.findViewById(R.id.lay_local);
            ivClose = (ImageView) inflate.findViewById(R.id.imv_share_close);
            return inflate;
        }


        @Override
        public void setUiBeforShow() {

            // An unqualified dismiss() here resolves to the inner dialog's own dismiss, the same
            // as the CustomAppShareDialog.this.dismiss() used for layCircle.
            layLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(3);
                    dismiss();
                }
            });

            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    dismiss();
                }
            });
            layCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    CustomAppShareDialog.this.dismiss();
                }
            });

            // The close icon only dismisses; it reports no code.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }
}
