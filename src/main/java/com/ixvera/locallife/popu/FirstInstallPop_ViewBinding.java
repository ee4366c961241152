/*
 * Connects a FirstInstallPop to its inflated view. The constructor finds each required view by id
 * and assigns it to the popup's field, and for the four clickable views it installs a listener
 * that forwards the click to onViewClicked. It keeps those four views so that unbind can detach
 * their listeners. unbind works once, clearing the popup's fields and these references, and a
 * second call throws.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class FirstInstallPop_ViewBinding implements Unbinder {
    private FirstInstallPop target;

    /**
     * One field per clickable view, kept only so that unbind can remove its listener.
     */
    private View view2131297983;
    private View view2131297982;
    private View view2131298148;
    private View view2131297654;

    public FirstInstallPop_ViewBinding(FirstInstallPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent from the layout, so a
        // layout missing any of these ids cannot be bound.
        view = Utils.findRequiredView(source, R.id.tv_policy_user, "field 'tvPolicyUser' and method 'onViewClicked'");
        target.tvPolicyUser = Utils.castView(view, R.id.tv_policy_user, "field 'tvPolicyUser'", TextView.class);
        view2131297983 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onViewClicked only once and cannot, for example, open the
        // agreement page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_policy_secret, "field 'tvPolicySecret' and method 'onViewClicked'");
        target.tvPolicySecret = Utils.castView(view, R.id.tv_policy_secret, "field 'tvPolicySecret'", TextView.class);
        view2131297982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unagree, "field 'tvUnagree' and method 'onViewClicked'");
        target.tvUnagree = Utils.castView(view, R.id.tv_unagree, "field 'tvUnagree'", TextView.class);
        view2131298148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view2131297654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvContent is never clicked, so it needs only the field, with no listener and no stored
        // reference.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstInstallPop target = this.target;
        // Stops a second unbind from reaching view fields that the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as cleared before the fields below are reset.
        this.target = null;

        target.tvPolicyUser = null;
        target.tvPolicySecret = null;
        target.tvUnagree = null;
        target.tvAgree = null;
        target.tvContent = null;

        view2131297983.setOnClickListener(null);
        view2131297983 = null;
        view2131297982.setOnClickListener(null);
        view2131297982 = null;
        view2131298148.setOnClickListener(null);
        view2131298148 = null;
        view2131297654.setOnClickListener(null);
        view2131297654 = null;
    }
}
