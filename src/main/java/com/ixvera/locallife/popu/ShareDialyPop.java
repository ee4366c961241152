/*
 * Share popup with a close icon and three share rows. Each row closes the popup first and then
 * forwards to the optional listener. The download row passes back the DialyListBean stored by the
 * last call to the showAtLocation overload that takes one.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.DialyListBean;

public class ShareDialyPop extends BasePopup {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.ll_share_friends)
    LinearLayout llShareFriends;
    @BindView(R.id.ll_share_download)
    LinearLayout llShareDownload;
    private onClickListener onClickListener;
    /**
     * Stays null until the bean-taking showAtLocation is used; the plain overload leaves the
     * previous value in place.
     */
    private DialyListBean itemBean;

    public ShareDialyPop(Activity context) {
        super(context, 1);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses; no listener method is called.
                dismiss();
            }
        });
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onShareWX();
                }
            }
        });
        llShareFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onShareFriends();
                }
            }
        });
        llShareDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    // Hands back the bean stored at the latest show, which can be null if the
                    // popup was never shown through the bean-taking overload.
                    onClickListener.onDownLoad(itemBean);
                }
            }
        });
    }

    /**
     * Overwritten on every show, so a reused popup reports the item it was most recently shown
     * for.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, DialyListBean itemBean) {
        super.showAtLocation(parent, gravity, x, y);
        this.itemBean = itemBean;
    }

    public void setOnClickListener(ShareDialyPop.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_share_dialy;
    }

    public interface onClickListener {
        void onShareWX();

        void onShareFriends();

        void onDownLoad(DialyListBean itemBean);
    }
}
