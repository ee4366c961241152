/*
 * Shows a bottom share sheet with two targets and a close icon, and passes the chosen target to
 * the caller as an int code. A lazily created shared instance keeps the latest context and
 * callback. Each getShareDialog call overwrites them, and the sheet's click handlers read callBack
 * from that instance when tapped. No dismiss listener is set, so both stay referenced after the
 * sheet closes.
 */
package com.ixvera.locallife.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.locallife.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupShareBottomUtils {

    CustomAppShareDialog dialog;
    private Context activity;
    private int type;
    private PopupShareBottomUtils.PopupYearWindowCallBack callBack;
    private static PopupShareBottomUtils instance;

    public static synchronized PopupShareBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupShareBottomUtils();
        }
        return instance;
    }

    /**
     * Builds a new dialog on every call; the dialog field points only at the latest one.
     */
    public void getShareDialog(Context activity, PopupShareBottomUtils.PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomAppShareDialog(this.activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * doWork receives 1 for layWx and 2 for layCircle. The close icon reports nothing, and nothing
     * here calls doBack.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int type);

        void doBack();
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layWx;
        RelativeLayout layCircle;
        ImageView ivClose;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            final View inflate = View.inflate(mContext, R.layout.popu_share_bottom, null);
            layWx = (RelativeLayout) inflate.findViewById(R.id.lay_wx_friend);
            layCircle = (RelativeLayout) inflate.findViewById(R.id.lay_circle);
            ivClose = (ImageView) inflate.findViewById(R.id.imv_share_close);
            return inflate;
        }


        @Override
        public void setUiBeforShow() {

            // Each handler reports before closing. If callBack is null, a tap throws a
            // NullPointerException, so getShareDialog must have stored a callback first.
            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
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
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAppShareDialog.this.dismiss();
                }
            });

        }
    }
}
