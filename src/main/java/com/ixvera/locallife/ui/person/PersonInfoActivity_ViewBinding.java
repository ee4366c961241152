/*
 * Connects PersonInfoActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up every bound id under the given root, casts each view to the field's
 * type and stores it on the activity. The four clickable rows (photo, birthday, area,
 * verification) are also kept in this object's own fields, and each gets a listener that forwards
 * to the activity's onClick. unbind reverses both steps, and this object holds the activity
 * reference until then.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    private View view7f090371;
    private View view7f090373;
    private View view7f090372;
    private View view7f090354;

    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // Uses the window's decor view as root, so every id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an error naming the field when an id is missing from the
        // layout, instead of leaving the field null.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
        target.mTvPermessUsername = Utils.findRequiredViewAsType(source, R.id.tv_permess_username, "field 'mTvPermessUsername'", EditText.class);
        target.mTvPermessBirthday = Utils.findRequiredViewAsType(source, R.id.tv_permess_birthday, "field 'mTvPermessBirthday'", TextView.class);
        target.mTvPermessArea = Utils.findRequiredViewAsType(source, R.id.tv_permess_area, "field 'mTvPermessArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto' and method 'onClick'");
        target.mLlytPerdonPhoto = Utils.castView(view, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto'", LinearLayout.class);
        // The view is kept here so unbind can still remove its listener after the activity's field
        // has been cleared.
        view7f090371 = view;
        // DebouncingOnClickListener drops further clicks that arrive before its reset runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlytPermessUsername = Utils.findRequiredViewAsType(source, R.id.llyt_permess_username, "field 'mLlytPermessUsername'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday' and method 'onClick'");
        target.mLlytPermessBirthday = Utils.castView(view, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday'", LinearLayout.class);
        view7f090373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_permess_area, "field 'mLlytPermessArea' and method 'onClick'");
        target.mLlytPermessArea = Utils.castView(view, R.id.llyt_permess_area, "field 'mLlytPermessArea'", LinearLayout.class);
        view7f090372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_identify, "field 'llytIdentify' and method 'onClick'");
        target.llytIdentify = Utils.castView(view, R.id.llyt_identify, "field 'llytIdentify'", LinearLayout.class);
        view7f090354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // A binding can be cleared only once; because target is set to null next, a second call
        // fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhoto = null;
        target.mTvPermessUsername = null;
        target.mTvPermessBirthday = null;
        target.mTvPermessArea = null;
        target.mLlytPerdonPhoto = null;
        target.mLlytPermessUsername = null;
        target.mLlytPermessBirthday = null;
        target.mLlytPermessArea = null;
        target.mTvRightText = null;
        target.rlBack = null;
        target.rightTitle = null;
        target.centerTitle = null;
        target.ivRight = null;
        target.tvIdentify = null;
        target.llytIdentify = null;

        // Removing the listeners stops these views from holding a reference to the activity
        // through the forwarding callbacks.
        view7f090371.setOnClickListener(null);
        view7f090371 = null;
        view7f090373.setOnClickListener(null);
        view7f090373 = null;
        view7f090372.setOnClickListener(null);
        view7f090372 = null;
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
    }
}
