/*
 * Shows a bottom share sheet whose three share buttons each dismiss the window and then report to
 * the listener with a null Bitmap; cancel only dismisses. The window is focusable with a
 * transparent background, outside taps close it, and showWindow pins it to the bottom of the given
 * parent.
 */
package com.ixvera.locallife.playling;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.locallife.R;
import com.ixvera.locallife.playling.bean.ShareInfoBean;

/**
 * 底部的分享窗口：朋友圈、微信、新浪，下载视频一行（rlyt_downlovideo，调用方决定是否显示），取消
 */
public class CommonSharePopupWindow extends PopupWindow {

    private OnButtonClickListener mListener;

    public CommonSharePopupWindow(Activity activity, ShareInfoBean shareInfoBean) {
        super(LayoutInflater.from(activity).inflate(R.layout.popu_common_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        // 没有海报图，按钮回调的 Bitmap 为 null
        view.findViewById(R.id.tv_share_circle).setOnClickListener(v -> {
            dismiss();
            // The listener is optional; with none set, the button just closes the window.
            if (mListener != null) mListener.OnClickPengYouQuan(null);
        });
        view.findViewById(R.id.tv_share_wx).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.OnClickWeiXin(null);
        });
        view.findViewById(R.id.tv_share_sina).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.OnClickXinLang(null);
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The listener can be set after construction, because clicks read mListener only when they
     * happen.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * The window is placed at the bottom edge with no offset; parent only supplies the window to
     * attach to.
     */
    public void showWindow(View parent, String tag) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnButtonClickListener {
        void OnClickPengYouQuan(Bitmap bitmap);

        void OnClickWeiXin(Bitmap bitmap);

        void OnClickXinLang(Bitmap bitmap);
    }
}
