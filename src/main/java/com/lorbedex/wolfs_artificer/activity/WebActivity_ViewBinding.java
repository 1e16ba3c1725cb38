/*
 * Looks up the WebView by id and stores it in WebActivity.webview after the base binding has run.
 * unbind clears that field and the stored target, then lets the base class clear its own bindings.
 * A second unbind throws, because the target is already null.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is used as the root, so the WebView is found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is required: a missing id or a view that is not a WebView causes an error naming
    // this field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail through the check above.
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
