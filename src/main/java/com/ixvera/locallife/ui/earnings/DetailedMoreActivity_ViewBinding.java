/*
 * Looks up eight views by id in a source view tree and assigns them to DetailedMoreActivity's
 * fields. unbind clears them again, and works only once.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class DetailedMoreActivity_ViewBinding implements Unbinder {
  private DetailedMoreActivity target;

  /**
   * The decor view serves as the root, so this must run after the activity's content view is set.
   */
  public DetailedMoreActivity_ViewBinding(DetailedMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailedMoreActivity_ViewBinding(DetailedMoreActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent from the tree or the view is not
    // the given type. The quoted field name appears in that error message.
    target.tvDateDaily = Utils.findRequiredViewAsType(source, R.id.tv_date_daily, "field 'tvDateDaily'", TextView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.llytTodayReport = Utils.findRequiredViewAsType(source, R.id.llyt_today_report, "field 'llytTodayReport'", LinearLayout.class);
    target.tvCumulativeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_receipt, "field 'tvCumulativeReceipt'", TextView.class);
    target.tvOrderCommission = Utils.findRequiredViewAsType(source, R.id.tv_order_commission, "field 'tvOrderCommission'", TextView.class);
    target.tvOrderReward = Utils.findRequiredViewAsType(source, R.id.tv_order_reward, "field 'tvOrderReward'", TextView.class);
    target.tvExclusiveFans = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_fans, "field 'tvExclusiveFans'", TextView.class);
    target.tvOrdinaryFans = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_fans, "field 'tvOrdinaryFans'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailedMoreActivity target = this.target;
    // A second unbind call throws rather than nulling fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateDaily = null;
    target.tvSelectDate = null;
    target.llytTodayReport = null;
    target.tvCumulativeReceipt = null;
    target.tvOrderCommission = null;
    target.tvOrderReward = null;
    target.tvExclusiveFans = null;
    target.tvOrdinaryFans = null;
  }
}
