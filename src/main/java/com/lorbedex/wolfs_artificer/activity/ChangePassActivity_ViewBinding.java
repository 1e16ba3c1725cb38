/*
 * Binds ChangePassActivity's views by id. The base-class binding runs first, then the three
 * password fields and the change button are looked up and cast. Clicks on the button are forwarded
 * to the activity's onClick through a debouncing listener. unbind clears these fields and the
 * listener, then calls the base class so it can release its own bindings.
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

public class ChangePassActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChangePassActivity target;

  private View cpChangeView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cpPass = Utils.findRequiredViewAsType(source, R.id.changepass_old, "field 'cpPass'", EditText.class);
    target.cpNew = Utils.findRequiredViewAsType(source, R.id.changepass_new, "field 'cpNew'", EditText.class);
    target.cpAgain = Utils.findRequiredViewAsType(source, R.id.changepass_again, "field 'cpAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changepass_change, "field 'cpChange' and method 'onClick'");
    target.cpChange = Utils.castView(view, R.id.changepass_change, "field 'cpChange'", TextView.class);
    // The button view is kept so that unbind can remove its click listener.
    cpChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpPass = null;
    target.cpNew = null;
    target.cpAgain = null;
    target.cpChange = null;

    // The listener holds the activity through target, so removing it drops that reference.
    cpChangeView.setOnClickListener(null);
    cpChangeView = null;

    super.unbind();
  }
}
