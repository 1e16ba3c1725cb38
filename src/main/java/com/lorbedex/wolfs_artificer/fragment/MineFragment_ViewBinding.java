/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * checks its type and assigns it to the fragment's field; for the eight click targets it also
 * installs a debounced listener that forwards to MineFragment.onClick and keeps the view so the
 * listener can be removed later. unbind reverses this, nulling every bound field and detaching
 * every listener, and may be called only once per binding.
 */
package com.lorbedex.wolfs_artificer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each click target is kept in its own field so unbind can clear its listener after the
   * fragment's fields are nulled.
   */
  private View mineChangePassView;

  private View minellVersionView;

  private View mineLoginOutView;

  private View llremainView;

  private View llstaticView;

  private View llruleView;

  private View cooperView;

  private View llRemoveView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the layout lacks the
    // id, so a renamed or removed view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.mine_changepass, "field 'mineChangePass' and method 'onClick'");
    // castView rejects a view that is not a LinearLayout, again naming the field in the message.
    target.mineChangePass = Utils.castView(view, R.id.mine_changepass, "field 'mineChangePass'", LinearLayout.class);
    mineChangePassView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    target.mineRemain = Utils.findRequiredViewAsType(source, R.id.mine_remain, "field 'mineRemain'", TextView.class);
    target.mineContact = Utils.findRequiredViewAsType(source, R.id.mine_contact, "field 'mineContact'", TextView.class);
    target.mineArea = Utils.findRequiredViewAsType(source, R.id.mine_area, "field 'mineArea'", TextView.class);
    target.mineVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_llversion, "field 'minellVersion' and method 'onClick'");
    target.minellVersion = Utils.castView(view, R.id.mine_llversion, "field 'minellVersion'", LinearLayout.class);
    minellVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mineLoginOut is a TextView, unlike the LinearLayout rows around it.
    view = Utils.findRequiredView(source, R.id.mine_loginout, "field 'mineLoginOut' and method 'onClick'");
    target.mineLoginOut = Utils.castView(view, R.id.mine_loginout, "field 'mineLoginOut'", TextView.class);
    mineLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rmain, "field 'llremain' and method 'onClick'");
    target.llremain = Utils.castView(view, R.id.ll_rmain, "field 'llremain'", LinearLayout.class);
    llremainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statics, "field 'llstatic' and method 'onClick'");
    target.llstatic = Utils.castView(view, R.id.ll_statics, "field 'llstatic'", LinearLayout.class);
    llstaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_userrule, "field 'llrule' and method 'onClick'");
    target.llrule = Utils.castView(view, R.id.mine_userrule, "field 'llrule'", LinearLayout.class);
    llruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cooperation, "field 'cooper' and method 'onClick'");
    target.cooper = Utils.castView(view, R.id.mine_cooperation, "field 'cooper'", LinearLayout.class);
    cooperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; all eight listeners call the same onClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.mine_llremone, "field 'llRemove' and method 'onClick'");
    target.llRemove = Utils.castView(view, R.id.mine_llremone, "field 'llRemove'", LinearLayout.class);
    llRemoveView = view;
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
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them.
    target.mineChangePass = null;
    target.minePhone = null;
    target.mineRemain = null;
    target.mineContact = null;
    target.mineArea = null;
    target.mineVersion = null;
    target.minellVersion = null;
    target.mineLoginOut = null;
    target.llremain = null;
    target.llstatic = null;
    target.llrule = null;
    target.cooper = null;
    target.llRemove = null;

    // Removing each listener drops its reference to the fragment; the stored view is then nulled
    // as well.
    mineChangePassView.setOnClickListener(null);
    mineChangePassView = null;
    minellVersionView.setOnClickListener(null);
    minellVersionView = null;
    mineLoginOutView.setOnClickListener(null);
    mineLoginOutView = null;
    llremainView.setOnClickListener(null);
    llremainView = null;
    llstaticView.setOnClickListener(null);
    llstaticView = null;
    llruleView.setOnClickListener(null);
    llruleView = null;
    cooperView.setOnClickListener(null);
    cooperView = null;
    llRemoveView.setOnClickListener(null);
    llRemoveView = null;
  }
}
