/*
 * Binds the order-detail screen's views to an OrderDetailActivity and sends three of them to its
 * onClick. The constructor lets the base binding run first. It then looks up each view by id in
 * source, casts it to the field's type and stores it on the target. The reject, operate and
 * call-user views also get a debouncing click listener, and this class keeps its own reference to
 * each of them. unbind undoes all of this once: it nulls the target's fields, detaches the three
 * listeners, then lets the base class clear its own bindings.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are held apart from the target's fields so that unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvRejectView;

  private View orderOperateView;

  private View llCallUserView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base binding runs first, so whatever it binds is already set before this class touches
    // the target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicename, "field 'tvServiceName'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicetimes, "field 'tvServiceCount'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicemoney, "field 'tvServiceMoney'", TextView.class);
    target.tvOutMoney = Utils.findRequiredViewAsType(source, R.id.orderdetail_serviceoutmoney, "field 'tvOutMoney'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicetype, "field 'tvProName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.orderdetail_ordersource, "field 'tvOrderSource'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderstatus, "field 'tvOrderStatus'", TextView.class);
    target.tvUserContact = Utils.findRequiredViewAsType(source, R.id.orderdetail_contact, "field 'tvUserContact'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.orderdetail_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.orderdetail_phone, "field 'tvUserPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.orderdetail_remark, "field 'tvRemark'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View object can be
    // assigned to the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.orderdetail_reject, "field 'tvReject' and method 'onClick'");
    target.tvReject = Utils.castView(view, R.id.orderdetail_reject, "field 'tvReject'", TextView.class);
    tvRejectView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives too soon after one is handled,
    // so a double tap reaches onClick once. All three clickable views share the target's single
    // onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetail_operate, "field 'orderOperate' and method 'onClick'");
    target.orderOperate = Utils.castView(view, R.id.orderdetail_operate, "field 'orderOperate'", TextView.class);
    orderOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetail_callUser, "field 'llCallUser' and method 'onClick'");
    target.llCallUser = Utils.castView(view, R.id.orderdetail_callUser, "field 'llCallUser'", LinearLayout.class);
    llCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain bindings with no listener.
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.orderdetail_finishtime, "field 'tvOrderFinishTime'", TextView.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.orderdetail_llfinishTime, "field 'llFinishTime'", LinearLayout.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.orderdetail_area, "field 'tvUserArea'", TextView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.orderdetail_codeNumber, "field 'tvCodeNumber'", TextView.class);
    target.llCodeNumber = Utils.findRequiredViewAsType(source, R.id.orderdetail_llcode, "field 'llCodeNumber'", LinearLayout.class);
    target.orderdetailServicesecond = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicesecond, "field 'orderdetailServicesecond'", TextView.class);
    target.orderdetailServicetotal = Utils.findRequiredViewAsType(source, R.id.orderdetail_servicetotal, "field 'orderdetailServicetotal'", TextView.class);
    target.lllocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'lllocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind, or one after the target is gone, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity will hit null.
    target.tvOrderNo = null;
    target.tvServiceName = null;
    target.tvServiceCount = null;
    target.tvServiceMoney = null;
    target.tvOutMoney = null;
    target.tvProName = null;
    target.tvOrderTime = null;
    target.tvOrderSource = null;
    target.tvOrderStatus = null;
    target.tvUserContact = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.tvRemark = null;
    target.tvReject = null;
    target.orderOperate = null;
    target.llCallUser = null;
    target.tvOrderFinishTime = null;
    target.llFinishTime = null;
    target.tvUserArea = null;
    target.tvCodeNumber = null;
    target.llCodeNumber = null;
    target.orderdetailServicesecond = null;
    target.orderdetailServicetotal = null;
    target.lllocation = null;

    // Each listener references the target, so it is removed here to stop the view holding on to
    // the activity.
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    orderOperateView.setOnClickListener(null);
    orderOperateView = null;
    llCallUserView.setOnClickListener(null);
    llCallUserView = null;

    // The base class is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
