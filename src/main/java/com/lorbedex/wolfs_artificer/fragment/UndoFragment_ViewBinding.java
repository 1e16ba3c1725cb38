/*
 * Attaches UndoFragment's refresh layout, empty view and list from its layout, routing empty-view
 * taps through a debounced listener to onClick; unbind clears them and may run once.
 */
package com.lorbedex.wolfs_artificer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UndoFragment_ViewBinding implements Unbinder {
  private UndoFragment target;

  /**
   * Kept so unbind can detach the empty view's listener.
   */
  private View emptyViewClick;

  @UiThread
  public UndoFragment_ViewBinding(final UndoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The empty view stays a plain View, so it is assigned without a cast.
    View view = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView' and method 'onClick'");
    target.emptyView = view;
    emptyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_undo, "field 'recycleView'", LD_EmptyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.emptyView = null;
    target.recycleView = null;

    emptyViewClick.setOnClickListener(null);
    emptyViewClick = null;
  }
}
