/*
 * Binds FindPassActivity's views by id after the base-class binding has run. It finds the phone,
 * code and two password fields, plus the get-code and reset buttons. Both buttons send their
 * clicks to the activity's single onClick through debouncing listeners, and that method tells them
 * apart by view id. unbind clears every bound field, detaches both listeners and then calls the
 * base class.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class FindPassActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FindPassActivity target;

  private View fpGetPinView;

  private View fpResetView;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fpPhone = Utils.findRequiredViewAsType(source, R.id.findpass_phone, "field 'fpPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpass_getpin, "field 'fpGetPin' and method 'onClick'");
    target.fpGetPin = Utils.castView(view, R.id.findpass_getpin, "field 'fpGetPin'", TextView.class);
    // The get-code button view is kept so that unbind can remove its listener.
    fpGetPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fpPin = Utils.findRequiredViewAsType(source, R.id.findpass_pin, "field 'fpPin'", EditText.class);
    target.fpNewPass = Utils.findRequiredViewAsType(source, R.id.findpass_newpass, "field 'fpNewPass'", EditText.class);
    target.fpAgainPass = Utils.findRequiredViewAsType(source, R.id.findpass_againpass, "field 'fpAgainPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpass_reset, "field 'fpReset' and method 'onClick'");
    target.fpReset = Utils.castView(view, R.id.findpass_reset, "field 'fpReset'", TextView.class);
    // The reset button is kept for the same reason; each clickable view needs its own stored
    // reference.
    fpResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPassActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fpPhone = null;
    target.fpGetPin = null;
    target.fpPin = null;
    target.fpNewPass = null;
    target.fpAgainPass = null;
    target.fpReset = null;

    // Removing both listeners drops their references to the activity.
    fpGetPinView.setOnClickListener(null);
    fpGetPinView = null;
    fpResetView.setOnClickListener(null);
    fpResetView = null;

    super.unbind();
  }
}
