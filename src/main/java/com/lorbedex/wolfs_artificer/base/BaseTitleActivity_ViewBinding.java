/*
 * Connects BaseTitleActivity's title bar fields to views under the given root and sends back
 * button clicks to its onClick; unbind drops every reference again.
 */
package com.lorbedex.wolfs_artificer.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View backButtonView;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Searches the whole window, so the views must already be in the activity's content when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.common_back, "field 'iv_back'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener ignores a click that follows another one before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'tv_right'", TextView.class);
    target.ib_person = Utils.findRequiredViewAsType(source, R.id.common_person, "field 'ib_person'", ImageButton.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind is an error, which clearing target first makes detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ib_person = null;
    target.statusView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
