/*
 * Fills the three view fields of a RequestPermissionPop by id from a source view, and clears them
 * again on unbind.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class RequestPermissionPop_ViewBinding implements Unbinder {
  private RequestPermissionPop target;

  @UiThread
  public RequestPermissionPop_ViewBinding(RequestPermissionPop target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type, so
    // the layout must contain all three.
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tvRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestPermissionPop target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLocation = null;
    target.imgMessage = null;
    target.tvRequest = null;
  }
}
