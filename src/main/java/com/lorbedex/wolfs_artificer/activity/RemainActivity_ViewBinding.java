/*
 * Binds the balance screen: five amount TextViews, plus the history row, which is also wired
 * through a debouncing listener to RemainActivity.onClick. The base title binding runs before
 * these lookups and is cleared after them in unbind, which may be called only once.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class RemainActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RemainActivity target;

  private View llHistoryView;

  @UiThread
  public RemainActivity_ViewBinding(RemainActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemainActivity_ViewBinding(final RemainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.remainCash = Utils.findRequiredViewAsType(source, R.id.remain_cash, "field 'remainCash'", TextView.class);
    target.remainCashing = Utils.findRequiredViewAsType(source, R.id.remain_cashing, "field 'remainCashing'", TextView.class);
    target.remainChargeOn = Utils.findRequiredViewAsType(source, R.id.remain_chargeon, "field 'remainChargeOn'", TextView.class);
    target.remainChargeOff = Utils.findRequiredViewAsType(source, R.id.remain_chargeoff, "field 'remainChargeOff'", TextView.class);
    target.remainCashAmount = Utils.findRequiredViewAsType(source, R.id.remain_cashamount, "field 'remainCashAmount'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast into llHistory and also kept
    // for detaching its listener.
    view = Utils.findRequiredView(source, R.id.remain_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.remain_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click that survives debouncing goes to the activity's single onClick, which picks
        // the history case by id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemainActivity target = this.target;
    // target doubles as the still-bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remainCash = null;
    target.remainCashing = null;
    target.remainChargeOn = null;
    target.remainChargeOff = null;
    target.remainCashAmount = null;
    target.llHistory = null;

    // llHistoryView is kept apart from target.llHistory, which was nulled above, so the listener
    // can still be removed here.
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;

    super.unbind();
  }
}
