/*
 * Permission prompt popup whose request button closes it and then calls the optional onRequest
 * callback.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.locallife.R;

public class RequestPermissionPop extends BasePopup {
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    private onClickListener onClickListener;

    public RequestPermissionPop(Activity context) {
        // The bound fields must already be filled when this body runs, since tvRequest gets its
        // click handler here.
        super(context, 2);
        tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is started before the callback, so the listener runs while the popup
                // is already closing.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onRequest();
                }
            }
        });
    }

    /**
     * With no listener set, the request button only closes the popup.
     */
    public void setOnClickListener(RequestPermissionPop.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_reqeust_permission;
    }



    public interface onClickListener {
        void onRequest();
    }
}
