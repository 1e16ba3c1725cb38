/*
 * Shows one order passed in the starting intent and offers the next step its status allows.
 * initViews reads the OrderModel extra, then initData fills the views and labels the action
 * button, and initPopupWindow builds the verification-code popup; both read model, so it has to be
 * set first. A click on the action button branches on ORDER_STATUS: 1 accepts, 3 confirms
 * departure and signs, 4 opens the popup, and any other value closes the screen. Each request
 * shows the progress view and dismisses it on either result. On success it posts a RefreshEvent
 * naming order groups with the same strings MainActivity gives its list tabs.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.events.RefreshEvent;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.OrderModel;
import com.lorbedex.wolfs_artificer.util.AmapUtil;
import com.lorbedex.wolfs_artificer.util.LD_CompDeviceInfoUtils;
import com.lorbedex.wolfs_artificer.util.LD_DialogUtil;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseTitleActivity {

    @BindView(R.id.orderdetail_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.orderdetail_servicename)
    TextView tvServiceName;
    @BindView(R.id.orderdetail_servicetimes)
    TextView tvServiceCount;
 @BindView(R.id.orderdetail_servicemoney)
    TextView tvServiceMoney;
 @BindView(R.id.orderdetail_serviceoutmoney)
    TextView tvOutMoney;
    @BindView(R.id.orderdetail_servicetype)
    TextView tvProName;
    @BindView(R.id.orderdetail_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.orderdetail_ordersource)
    TextView tvOrderSource;
    @BindView(R.id.orderdetail_orderstatus)
    TextView tvOrderStatus;
    @BindView(R.id.orderdetail_contact)
    TextView tvUserContact;
    @BindView(R.id.orderdetail_address)
    TextView tvUserAddress;
    @BindView(R.id.orderdetail_phone)
    TextView tvUserPhone;
    @BindView(R.id.orderdetail_remark)
    TextView tvRemark;
    @BindView(R.id.orderdetail_reject)
    TextView tvReject;
    @BindView(R.id.orderdetail_operate)
    TextView orderOperate;
  @BindView(R.id.orderdetail_callUser)
    LinearLayout  llCallUser;
    @BindView(R.id.orderdetail_finishtime)
    TextView tvOrderFinishTime;
    @BindView(R.id.orderdetail_llfinishTime)
    LinearLayout llFinishTime;
    @BindView(R.id.orderdetail_area)
    TextView tvUserArea;
    @BindView(R.id.orderdetail_codeNumber)
    TextView tvCodeNumber;
    @BindView(R.id.orderdetail_llcode)
    LinearLayout llCodeNumber;
    @BindView(R.id.orderdetail_servicesecond)
    TextView orderdetailServicesecond;
    @BindView(R.id.orderdetail_servicetotal)
    TextView orderdetailServicetotal;
    /**
     * The order shown here; it is set once in initViews and updated in place by signOrder after a
     * successful sign.
     */
    OrderModel model;

    /**
     * Full-screen popup for entering the verification code, built once in initPopupWindow and
     * shown from the action button while the status is 4.
     */
    PopupWindow popupWindow;
    TextView tvOrderNumber, tvOrderCancel, tvOrderConfirm;
    EditText etOrderImei;
@BindView(R.id.ll_location)
    LinearLayout lllocation;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetail);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单详情");
        initProgressView("请稍后");
        // Requires an OrderModel extra; if the intent carries no extras, getExtras returns null
        // and this line throws.
        model = (OrderModel) getIntent().getExtras().getSerializable("OrderModel");
        initData();
        initPopupWindow();
        lllocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAmap();
            }
        });
    }

    @OnClick({R.id.orderdetail_callUser, R.id.orderdetail_operate, R.id.orderdetail_reject})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.orderdetail_operate:
                // The branches match the labels set in initData: 1 is 接单, 3 is 我已出发 and 4 is
                // 核销码录入. For any other status the button keeps its layout text and just closes the
                // screen.
                if (model.ORDER_STATUS == 1)
                    acceptOrder();
                else if (model.ORDER_STATUS == 3) {
                    // Departure is confirmed in a dialog first; only the confirm button calls
                    // signOrder, and the other button just closes the dialog.
                    LD_DialogUtil.showDialog(this, "提示", "请确认客户已收到货后出发", "确认出发", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            signOrder();
                        }
                    }, "我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (model.ORDER_STATUS == 4)
                    popupWindow.showAtLocation(tv_title, Gravity.NO_GRAVITY, 0, 0);
                else
                    finish();
                break;
            case R.id.orderdetail_callUser:
                // ACTION_CALL places the call directly and needs CALL_PHONE, so the permission is
                // requested first. The confirm dialog appears only when the permission is granted;
                // a denial does nothing.
                LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                    @Override
                    public void result(boolean isGranted) {
                        if (isGranted)
                            LD_DialogUtil.showDialog(OrderDetailActivity.this, "提示", "是否拨打客户号码？", "确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.MOBILE));
                                    startActivity(intent);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    }
                }, this, Manifest.permission.CALL_PHONE);

                break;
            case R.id.orderdetail_reject:
                rejectOrder();
                break;
        }

    }

    private void gotoAmap() {
        // Navigation needs the Amap app, which is checked by its package name; without it a toast
        // asks the user to install it. Otherwise the order's address and coordinates are handed to
        // the app.
        if (AmapUtil.isInstallByRead("com.autonavi.minimap"))
            AmapUtil.goToNaviActivity(this, "amap", model.ADDRESS, model.LAT, model.LNG, "1", "2");
        else
            Toast.makeText(this, "请安装高德地图", Toast.LENGTH_SHORT).show();
    }

    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_imei, null);
        // The last argument makes the popup focusable so the code field can take keyboard input.
        // The popup covers the whole screen, and a tap on its background dismisses it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tvOrderNumber = contentView.findViewById(R.id.pop_orderNo);
        tvOrderNumber.setText(model.ORDER_NO);
        tvOrderCancel = contentView.findViewById(R.id.pop_orderCancel);
        tvOrderConfirm = contentView.findViewById(R.id.pop_orderConfirm);
        etOrderImei = contentView.findViewById(R.id.pop_orderImei);
        tvOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code keeps the popup open and shows a toast. A non-empty code starts
                // the upload and closes the popup at once, before the server answers, so a failure
                // shows up only as a toast.
                if (checkCode()) {
                    uploadCode();
                    popupWindow.dismiss();
                }

            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initData() {
        tvOrderNo.setText(model.ORDER_NO);
        tvServiceName.setText(model.SERVICE_NAME);
        tvServiceCount.setText(model.SERVICE_COUNT + "");
        tvServiceMoney.setText(LD_StringUtil.getMoneyString(model.BASEAMOUNT));
        tvOutMoney.setText(LD_StringUtil.getMoneyString(model.OUTAMOUNT));
        tvProName.setText(model.PRODUCT_NAME);
        tvOrderTime.setText(model.SUBSCRIBEDATEVALUE);
        tvOrderSource.setText(model.ORDER_SOURCEVALUE);
        tvOrderStatus.setText(model.ORDER_STATUSVALUE);
        tvUserContact.setText(model.CONTACT);
        tvUserAddress.setText(model.ADDRESS);
        // Province, city and area names are joined with no separator.
        tvUserArea.setText(model.ProvinceName+model.CityName+model.AreaName);
        tvUserPhone.setText(model.MOBILE);
        tvRemark.setText(model.REMARK);
        orderdetailServicesecond.setText(LD_StringUtil.getMoneyString(model.SECONDAMOUNT));
        // The total adds the base, artificer and second amounts; OUTAMOUNT is shown on its own and
        // is not part of it. For example, 100 + 20 + 10 passes 130 to getMoneyString.
        orderdetailServicetotal.setText(LD_StringUtil.getMoneyString(model.BASEAMOUNT+model.ARTIFICEAMOUNT+model.SECONDAMOUNT));
        // Only status 1 shows the reject button; statuses 3 and 4 hide it. Any other status also
        // hides it and reveals the finish-time and code rows.
        if (model.ORDER_STATUS == 3) {
            orderOperate.setText("我已出发");
            tvReject.setVisibility(View.GONE);

        } else if (model.ORDER_STATUS == 4) {
            orderOperate.setText("核销码录入");
            tvReject.setVisibility(View.GONE);

        } else if (model.ORDER_STATUS == 1) {
            orderOperate.setText("接单");
            tvReject.setVisibility(View.VISIBLE);

        } else {
            tvReject.setVisibility(View.GONE);
            llFinishTime.setVisibility(View.VISIBLE);
            llCodeNumber.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText(model.FINISH_TIMEVALUE);
            tvCodeNumber.setText(model.ORDER_CODE);

        }
    }

    private void acceptOrder() {
        NetRequest<String> request = new NetRequest<>();
        Map<String, Object> datas = new HashMap<>();
        // Accept and reject call the same endpoint and differ only in Confirm: 1 here, -1 in
        // rejectOrder.
        datas.put("Order_NO", model.ORDER_NO);
        progress.show();
        datas.put("Confirm", 1);
        request.upLoadData("ShopOrder/ConOrder", datas, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("接单成功");
                // Both the "1" group and the "3,4" group are named in the refresh event before the
                // screen closes.
                String[] str = {"1", "3,4"};
                EventBus.getDefault().post(new RefreshEvent(str));
                finish();
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
            }
        });
    }

    private void rejectOrder() {
        progress.show();
        NetRequest<String> request = new NetRequest<>();
        Map<String, Object> datas = new HashMap<>();
        datas.put("Order_NO", model.ORDER_NO);
        datas.put("Confirm", -1);
        request.upLoadData("ShopOrder/ConOrder", datas, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("拒单成功");
                // Only the "1" group is named for refresh before the screen closes.
                String[] str = {"1"};
                EventBus.getDefault().post(new RefreshEvent(str));
                finish();
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
            }
        });
    }

    private void signOrder() {
        progress.show();
        NetRequest<String> request = new NetRequest<>();
        Map<String, Object> datas = new HashMap<>();
        datas.put("ORDERNO", model.ORDER_NO);
        // This endpoint keys the order as ORDERNO, unlike ConOrder, which uses Order_NO.
        request.upLoadData("Artificer/Sign", datas, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("请及时出发，注意安全");
                String str[] = {"3,4"};
                // Unlike the other requests, this one keeps the screen open. The model is moved to
                // status 4 and the button is relabelled, so the next tap on it opens the code
                // popup instead of signing again.
                model.SUBSCRIBESTATUS = 1;
                model.ORDER_STATUS = 4;
                orderOperate.setText("核销码录入");
                EventBus.getDefault().post(new RefreshEvent(str));
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
            }
        });
    }

    private boolean checkCode() {
        // Input made only of whitespace counts as empty, because it is trimmed before the check.
        if (etOrderImei.getText().toString().trim().equals("")) {
            showToast("请输入核销码");
            return false;
        }
        return true;
    }

    private void uploadCode() {
        NetRequest<String> request = new NetRequest<>();
        Map<String, Object> datas = new HashMap<>();
        progress.show();
        datas.put("ORDERNO", model.ORDER_NO);
        // Sends the same trimmed text that checkCode validated.
        datas.put("CHECKCODE", etOrderImei.getText().toString().trim());
        request.upLoadData("Artificer/CheckCode", datas, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("核销码录入成功");
                // Both the "3,4" group and the "5" group are named for refresh before the screen
                // closes.
                String[] strings = {"3,4", "5"};
                EventBus.getDefault().post(new RefreshEvent(strings));
                finish();
            }

            @Override
            public void fail(String err) {
                progress.dismiss();
                showToast(err);
            }
        });
    }
}
