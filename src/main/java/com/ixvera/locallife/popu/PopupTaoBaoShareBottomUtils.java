/*
 * Shows a bottom share sheet from the same layout as the plain share sheet, but with layWx and
 * layCircle hidden and layShare and layCopy shown. It reports the choice to the caller as an int
 * code. A lazily created shared instance holds the latest context and callback, and the dialog's
 * handlers read callBack from it on each tap. A dismiss listener, set before the sheet is shown,
 * releases the context, callback and dialog when the current sheet closes.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.locallife.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupTaoBaoShareBottomUtils {

    CustomAppShareDialog dialog;
    private Context activity;
    private int type;
    private PopupTaoBaoShareBottomUtils.PopupYearWindowCallBack callBack;
    private static PopupTaoBaoShareBottomUtils instance;

    public static synchronized PopupTaoBaoShareBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupTaoBaoShareBottomUtils();
        }
        return instance;
    }

    public void getShareDialog(Context activity, PopupTaoBaoShareBottomUtils.PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomAppShareDialog(this.activity);
        // The shared instance lets go of the screen and its callback once this dialog closes.
        dialog.setOnDismissListener(d -> {
            // Compares against the current dialog, so a sheet replaced by a later call does not
            // clear the newer sheet's state when it closes.
            if (dialog == d) {
                this.activity = null;
                this.callBack = null;
                dialog = null;
            }
        });
        // The listener is already attached here, so the state is released however the sheet
        // closes, including a tap outside it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * doWork gets 1 for layCopy or layWx and 2 for layShare or layCircle. With layWx and layCircle
     * hidden, in practice only layCopy sends 1 and only layShare sends 2.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int type);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layWx;
        RelativeLayout layCircle;
        ImageView ivClose;
        RelativeLayout layShare;
        RelativeLayout layCopy;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.popu_share_bottom, null);
            layWx = (RelativeLayout) inflate.findViewById(R.id.lay_wx_friend);
            layCircle = (RelativeLayout) inflate.findViewById(R.id.lay_circle);
            layShare = (RelativeLayout) inflate.findViewById(R.id.lay_share);
            layCopy = (RelativeLayout) inflate.findViewById(R.id.lay_copy);
            ivClose = (ImageView) inflate.findViewById(R.id.imv_share_close);
            // Hidden targets keep the listeners attached below, but those listeners cannot be
            // reached by a tap.
            layWx.setVisibility(View.GONE);
            layCircle.setVisibility(View.GONE);
            layShare.setVisibility(View.VISIBLE);
            layCopy.setVisibility(View.VISIBLE);
            return inflate;
        }


        @Override
        public void setUiBeforShow() {

            // Handlers report their code while callBack is still set; the dismiss that follows
            // leads the listener to clear it.
            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    CustomAppShareDialog.this.dismiss();
                }
            });

            layCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    CustomAppShareDialog.this.dismiss();
                }
            });

            layShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    CustomAppShareDialog.this.dismiss();
                }
            });
            layCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    CustomAppShareDialog.this.dismiss();
                }
            });
            // Close reports no code, but the dismiss listener still releases the shared state.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }
}
