/*
 * Binds StatisticDetailActivity's empty view and list, and routes taps on the empty view through a
 * debouncing listener to the activity's onClick. unbind clears both fields, the target and the
 * listener, and it throws if called a second time.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;

public class StatisticDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StatisticDetailActivity target;

  private View emptyViewClick;

  @UiThread
  public StatisticDetailActivity_ViewBinding(StatisticDetailActivity target) {
    // The whole window's decor view is the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticDetailActivity_ViewBinding(final StatisticDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView' and method 'onClick'");
    // No cast is needed, because the activity field is declared as a plain View.
    target.emptyView = view;
    // Kept here so unbind can still reach the view after the activity's emptyView field has been
    // nulled.
    emptyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list must be the named custom type, or the required lookup fails and names the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_statis, "field 'recycleView'", LD_EmptyRecycleView.class);
  }

  @Override
  public void unbind() {
    StatisticDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleView = null;

    // Dropping the listener releases the captured activity reference from the view.
    emptyViewClick.setOnClickListener(null);
    emptyViewClick = null;

    super.unbind();
  }
}
