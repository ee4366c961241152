/*
 * Wires BindAliActivity to its layout. The constructor finds every annotated view by id, casts it
 * to the field's type and assigns it, and routes clicks on llyt_set_default and btn_subit to the
 * activity's single onClick. Those two views are also kept in fields of their own so that unbind
 * can detach their listeners. unbind clears the activity's view fields and can succeed only once.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  private View view2131297150;

  private View view2131296495;

  public BindAliActivity_ViewBinding(BindAliActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view has a different type, naming
    // the field in the message.
    target.sbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'sbvTop'", StatusBarHeightView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.edtTrueName = Utils.findRequiredViewAsType(source, R.id.edt_true_name, "field 'edtTrueName'", EditText.class);
    target.edtAliNum = Utils.findRequiredViewAsType(source, R.id.edt_ali_num, "field 'edtAliNum'", EditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_set_default, "field 'llytSetDefault' and method 'onClick'");
    target.llytSetDefault = Utils.castView(view, R.id.llyt_set_default, "field 'llytSetDefault'", LinearLayout.class);
    view2131297150 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytZfb = Utils.findRequiredViewAsType(source, R.id.llyt_zfb, "field 'llytZfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'btnSubit' and method 'onClick'");
    target.btnSubit = Utils.castView(view, R.id.btn_subit, "field 'btnSubit'", Button.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAliActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbvTop = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.edtTrueName = null;
    target.edtAliNum = null;
    target.ivCheck = null;
    target.llytSetDefault = null;
    target.llytZfb = null;
    target.btnSubit = null;

    // Removing the listeners drops the activity references they captured.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
