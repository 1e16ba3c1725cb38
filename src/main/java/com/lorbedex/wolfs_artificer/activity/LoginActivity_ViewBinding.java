/*
 * Binds LoginActivity's five views by id. Clicks on the login button, the forgot-password text and
 * the note text go to the activity's onClick through debouncing listeners. This binding implements
 * Unbinder directly instead of extending a base binding, so it handles only these views and its
 * unbind has no super call.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  private View tvPassView;

  private View noticeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // With no base binding, this class is the only thing setting the activity's bound fields.
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.login_login, "field 'tvLogin'", TextView.class);
    // Each clickable view is kept in its own field so that unbind can detach its listener.
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.login_forgetpass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_note, "field 'notice' and method 'onClick'");
    target.notice = Utils.castView(view, R.id.login_note, "field 'notice'", TextView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.tvLogin = null;
    target.tvPass = null;
    target.notice = null;

    // Detaching all three listeners drops their references to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
