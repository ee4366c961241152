/*
 * Binds HomeMsgPop's title, time, content and root-layout fields to views in the inflated layout
 * and fails if any id is missing. unbind nulls those fields. No click listeners are set here; the
 * HomeMsgPop constructor attaches the root layout's listener itself.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class HomeMsgPop_ViewBinding implements Unbinder {
    private HomeMsgPop target;

    public HomeMsgPop_ViewBinding(HomeMsgPop target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeMsgPop target = this.target;
        // target is null after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rlParent = null;
    }
}
