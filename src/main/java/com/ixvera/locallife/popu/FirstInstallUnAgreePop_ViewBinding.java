/*
 * Binds a FirstInstallUnAgreePop to its inflated view. Each required view is looked up by id and
 * stored in the popup's field. The two policy links and the two buttons get listeners that pass
 * clicks to onViewClicked, and those four views are kept here. unbind, allowed once, nulls the
 * popup's fields, removes the listeners and drops the kept views; a second call throws
 * IllegalStateException.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class FirstInstallUnAgreePop_ViewBinding implements Unbinder {
    private FirstInstallUnAgreePop target;

    /**
     * Each of these four fields holds one clickable view so that its listener can be cleared in
     * unbind.
     */
    private View view2131297983;
    private View view2131297982;
    private View view2131298148;
    private View view2131297654;

    public FirstInstallUnAgreePop_ViewBinding(FirstInstallUnAgreePop target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView fails, naming the field and the method in
        // its message.
        view = Utils.findRequiredView(source, R.id.tv_policy_user, "field 'tvPolicyUser' and method 'onViewClicked'");
        target.tvPolicyUser = Utils.castView(view, R.id.tv_policy_user, "field 'tvPolicyUser'", TextView.class);
        view2131297983 = view;
        // The debouncing listener ignores clicks until it re-enables itself, so a quick double tap
        // triggers onViewClicked once rather than starting two activities or calling the listener
        // twice.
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
        // Display-only view: it is bound to a field but gets no listener and needs no stored
        // reference.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstInstallUnAgreePop target = this.target;
        // A second unbind finds target already null and fails here, before touching the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call hits the guard above.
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
