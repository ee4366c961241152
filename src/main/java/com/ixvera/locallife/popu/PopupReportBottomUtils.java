/*
 * Shows a bottom sheet of options and reports the user's choice to the caller as an int code. One
 * lazily created shared instance holds the caller's context and callback. Each getShareDialog call
 * overwrites both, and the inner dialogs read callBack from that instance when an option is
 * tapped. The two-argument form shows only layReport and clears the shared state when the sheet
 * closes. The three-argument form uses a second layout that also shows layBlack, and it keeps the
 * state after closing.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvera.locallife.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupReportBottomUtils {

    CustomAppShareDialog dialog;
    private Context activity;
    private int type;
    private PopupYearWindowCallBack callBack;
    private static PopupReportBottomUtils instance;

    /**
     * Synchronized, so threads racing on the first call still get a single instance. Later calls
     * return the same object, along with whatever context and callback it last stored.
     */
    public static synchronized PopupReportBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupReportBottomUtils();
        }
        return instance;
    }

    /**
     * Stores the context and callback before building the dialog, because the dialog's click
     * handlers read callBack from this instance. Example: a second call while the first sheet is
     * still open makes both sheets report to the second callback.
     */
    public void getShareDialog(Context activity, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomAppShareDialog(this.activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // the shared instance lets go of the screen once its menu is closed
        dialog.setOnDismissListener(d -> {
            // Clears state only when the closing dialog is still the current one. If a later call
            // has replaced dialog, the older sheet closing must not wipe the newer sheet's context
            // and callback.
            if (dialog == d) {
                this.activity = null;
                this.callBack = null;
                dialog = null;
            }
        });
    }

    /**
     * The dialog here is a local variable and no dismiss listener is set, so activity and callBack
     * stay held after it closes.
     */
    public void getShareDialog(Context activity, PopupYearWindowCallBack callBack, boolean isHei) {
        this.activity = activity;
        this.callBack = callBack;
        CustomAppDialog dialog = new CustomAppDialog(this.activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Codes passed to doWork are 1 for layReport, 2 for layBlack and 3 for layShield. Neither
     * dialog here calls doBack.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int type);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layReport;
        RelativeLayout layBlack;
        RelativeLayout layShield;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.popu_report_bottom, null);
            layReport = (RelativeLayout) inflate.findViewById(R.id.lay_report);
            layBlack = (RelativeLayout) inflate.findViewById(R.id.lay_black);
            layShield = (RelativeLayout) inflate.findViewById(R.id.lay_shield);
            // With layBlack and layShield hidden, only layReport can be tapped on this sheet, so
            // only code 1 reaches the callback.
            layBlack.setVisibility(View.GONE);
            layShield.setVisibility(View.GONE);
            return inflate;
        }


        @Override
        public void setUiBeforShow() {
            layReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the code first and then closes; closing leads to the dismiss
                    // listener clearing callBack.
                    callBack.doWork(1);
                    CustomAppShareDialog.this.dismiss();
                }
            });
            layBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    CustomAppShareDialog.this.dismiss();
                }
            });
            layShield.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(3);
                    CustomAppShareDialog.this.dismiss();
                }
            });
        }
    }

    class CustomAppDialog extends BottomBaseDialog<CustomAppDialog> {
        RelativeLayout layReport;
        RelativeLayout layBlack;
        RelativeLayout layShield;

        public CustomAppDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.popu_users_bottom, null);
            layReport = (RelativeLayout) inflate.findViewById(R.id.lay_report);
            layBlack = (RelativeLayout) inflate.findViewById(R.id.lay_black);
            layShield = (RelativeLayout) inflate.findViewById(R.id.lay_shield);
            // This layout keeps layReport and layBlack visible and hides only layShield, so codes
            // 1 and 2 can reach the callback.
            layShield.setVisibility(View.GONE);
            return inflate;
        }


        @Override
        public void setUiBeforShow() {
            // Handlers read the outer callBack at click time, not when they are attached, so they
            // report to whichever callback the shared instance holds at that moment.
            layReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    CustomAppDialog.this.dismiss();
                }
            });
            layBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    CustomAppDialog.this.dismiss();
                }
            });
            layShield.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(3);
                    CustomAppDialog.this.dismiss();
                }
            });
        }
    }
}
