/*
 * Binds StatisticsActivity's views and click handlers from a view tree, and undoes the binding on
 * unbind. The constructor first lets the base binding run. It then looks up each id and stores
 * three TextViews and three LinearLayouts in the activity's fields. Each row gets a debouncing
 * listener that forwards to target.onClick. The clicked views are also kept in this object's own
 * fields, so unbind can remove their listeners after the activity fields have been nulled.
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

public class StaticsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StaticsActivity target;

  private View llLastmonthView;

  private View llThismonthView;

  private View llTotalView;

  @UiThread
  public StaticsActivity_ViewBinding(StaticsActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaticsActivity_ViewBinding(final StaticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is missing or the
    // view is not of the given type.
    target.staticsThis = Utils.findRequiredViewAsType(source, R.id.statics_this, "field 'staticsThis'", TextView.class);
    target.staticLast = Utils.findRequiredViewAsType(source, R.id.static_last, "field 'staticLast'", TextView.class);
    target.staticTotal = Utils.findRequiredViewAsType(source, R.id.static_total, "field 'staticTotal'", TextView.class);
    // The message names both the field and the method, because this view is stored and also
    // clicked.
    view = Utils.findRequiredView(source, R.id.ll_thismonth, "field 'llThismonth' and method 'onClick'");
    target.llThismonth = Utils.castView(view, R.id.ll_thismonth, "field 'llThismonth'", LinearLayout.class);
    // This copy outlives the activity field, which unbind clears before it removes the listener.
    llThismonthView = view;
    // The debouncing listener drops taps that arrive before the previous click has finished, so a
    // quick double tap does not start two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lastmonth, "field 'llLastmonth' and method 'onClick'");
    target.llLastmonth = Utils.castView(view, R.id.ll_lastmonth, "field 'llLastmonth'", LinearLayout.class);
    llLastmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total, "field 'llTotal' and method 'onClick'");
    target.llTotal = Utils.castView(view, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    llTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaticsActivity target = this.target;
    // A null target means unbind has already run; a second call throws instead of failing on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticsThis = null;
    target.staticLast = null;
    target.staticTotal = null;
    target.llThismonth = null;
    target.llLastmonth = null;
    target.llTotal = null;

    // Removing the listeners stops the views from keeping references to the anonymous classes,
    // which capture the activity.
    llThismonthView.setOnClickListener(null);
    llThismonthView = null;
    llLastmonthView.setOnClickListener(null);
    llLastmonthView = null;
    llTotalView.setOnClickListener(null);
    llTotalView = null;

    // The base binding is cleared last, after this class has cleared its own fields.
    super.unbind();
  }
}
