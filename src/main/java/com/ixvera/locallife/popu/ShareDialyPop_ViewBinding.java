/*
 * Fills the four view fields of a ShareDialyPop by id from a source view, and nulls them on
 * unbind.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class ShareDialyPop_ViewBinding implements Unbinder {
  private ShareDialyPop target;

  @UiThread
  public ShareDialyPop_ViewBinding(ShareDialyPop target, View source) {
    this.target = target;

    // Binding throws if any of the four ids is missing from the source view or has a different
    // view type.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.llShareWx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
    target.llShareFriends = Utils.findRequiredViewAsType(source, R.id.ll_share_friends, "field 'llShareFriends'", LinearLayout.class);
    target.llShareDownload = Utils.findRequiredViewAsType(source, R.id.ll_share_download, "field 'llShareDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareDialyPop target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the popup stop holding its views after unbinding.
    target.imgClose = null;
    target.llShareWx = null;
    target.llShareFriends = null;
    target.llShareDownload = null;
  }
}
