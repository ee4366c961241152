/*
 * Shared singleton that builds and shows a new non-cancelable confirm dialog on each call,
 * choosing the message and the confirm label from type. Each button dismisses first and then calls
 * its callback method.
 */
package com.ixvera.locallife.popu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.locallife.R;

/**
 * 通用确认弹窗：type 2 退出登录，24 未绑定提现账户，28 未实名认证。确定 → doWork，取消 → doBack。
 */
public class PopuCommonDialogUtils {

    /**
     * Created lazily under the class lock, so concurrent first calls still make only one instance.
     */
    private static PopuCommonDialogUtils instance;
    /**
     * Holds the most recently built dialog; each call replaces it.
     */
    private Dialog dialog;

    public static synchronized PopuCommonDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuCommonDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context context, int type, PopuCommondDialogCallBack callBack) {
        String text;
        String sure;
        switch (type) {
            case 2:
                text = "确定要退出登录吗？";
                sure = "退出";
                break;
            case 24:
                text = "您还没有绑定提现账户，请先绑定";
                sure = "去绑定";
                break;
            case 28:
                text = "您还没有通过实名认证，请先认证";
                sure = "去认证";
                break;
            // Unknown types show an empty message with a generic confirm label.
            default:
                text = "";
                sure = "确定";
                break;
        }
        View view = View.inflate(context, R.layout.popu_common_dialog, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(sure);
        dialog = new Dialog(context, R.style.dialog01);
        dialog.setContentView(view);
        // Back presses and outside taps do not close the dialog, so one of the two buttons must be
        // pressed.
        dialog.setCancelable(false);
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.doWork();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.doBack();
        });
        dialog.show();
    }

    public interface PopuCommondDialogCallBack {
        void doWork();

        void doBack();
    }
}
