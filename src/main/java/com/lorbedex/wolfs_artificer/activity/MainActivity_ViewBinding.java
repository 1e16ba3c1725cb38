/*
 * Binds MainActivity's RadioGroup on top of the base title bindings and releases it again. The
 * constructor looks up the required view with id homepage in the given root, which defaults to the
 * window's decor view. unbind clears the field before running the base unbind, and throws if it is
 * called twice.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.homepage, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    super.unbind();
  }
}
