/*
 * Binds the account-removal screen's confirm TextView on top of the base title binding and sends
 * its debounced clicks to RemoveAcountActivity.onClick. unbind undoes this once, in reverse order:
 * field, listener, then base.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class RemoveAcountActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RemoveAcountActivity target;

  private View tvConfirmView;

  @UiThread
  public RemoveAcountActivity_ViewBinding(RemoveAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveAcountActivity_ViewBinding(final RemoveAcountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if remove_confirm is missing from the window; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.remove_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.remove_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveAcountActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;

    // The listener holds the target, so it is removed before the reference to the view is dropped.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
