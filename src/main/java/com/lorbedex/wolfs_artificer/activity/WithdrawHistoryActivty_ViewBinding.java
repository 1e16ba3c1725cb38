/*
 * Looks up the list, the empty title, the empty view and the refresh layout by id, each required
 * and cast to its declared type, and stores them on WithdrawHistoryActivty. This binding attaches
 * no click listeners. unbind nulls the four fields and the target, throws on a second call, and
 * then defers to the base binding.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithdrawHistoryActivty_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WithdrawHistoryActivty target;

  @UiThread
  public WithdrawHistoryActivty_ViewBinding(WithdrawHistoryActivty target) {
    // The window's decor view is the search root for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawHistoryActivty_ViewBinding(WithdrawHistoryActivty target, View source) {
    super(target, source);

    this.target = target;

    target.rvHis = Utils.findRequiredViewAsType(source, R.id.rv_his, "field 'rvHis'", LD_EmptyRecycleView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    // The empty view must be a RelativeLayout, or the required lookup fails and names the field.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawHistoryActivty target = this.target;
    // A null target means the bindings were already cleared, so the call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHis = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.smartRefresh = null;

    super.unbind();
  }
}
