/*
 * Shows the signed-in user's profile screen and routes its row taps to other screens, an update
 * check, logout and account removal. initViews fills phone, contact, area and version from
 * BaseApplication.model, while the balance is only written by requestData, which runs when a
 * RefreshUserInfoEent arrives and replaces both the shared model and the stored "loginModel". The
 * account-removal flow starts RemoveAcountActivity with request code 11, and onActivityResult
 * closes the host activity when that screen returns RESULT_OK. getVersion uses the progress dialog
 * created in initViews, so initViews must run before any tap reaches it.
 */
package com.lorbedex.wolfs_artificer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.activity.ChangePassActivity;
import com.lorbedex.wolfs_artificer.activity.RemainActivity;
import com.lorbedex.wolfs_artificer.activity.RemoveAcountActivity;
import com.lorbedex.wolfs_artificer.activity.StaticsActivity;
import com.lorbedex.wolfs_artificer.activity.WebActivity;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.base.BaseFragment;
import com.lorbedex.wolfs_artificer.events.RefreshEvent;
import com.lorbedex.wolfs_artificer.events.RefreshUserInfoEent;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.UserModel;
import com.lorbedex.wolfs_artificer.model.VersionModel;
import com.lorbedex.wolfs_artificer.service.DownloadService;
import com.lorbedex.wolfs_artificer.util.LD_DialogUtil;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.util.LD_SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    /**
     * Bound from fragment_mine by the binder; the seven LinearLayout rows and mineLoginOut are
     * click targets for onClick, while the other TextViews only display values.
     */
    @BindView(R.id.mine_changepass)
    LinearLayout mineChangePass;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_remain)
    TextView mineRemain;
    @BindView(R.id.mine_contact)
    TextView mineContact;
    @BindView(R.id.mine_area)
    TextView mineArea;

    @BindView(R.id.mine_version)
    TextView mineVersion;
    @BindView(R.id.mine_llversion)
    LinearLayout minellVersion;
    @BindView(R.id.mine_loginout)
    TextView mineLoginOut;
    @BindView(R.id.ll_rmain)
    LinearLayout llremain;
    @BindView(R.id.ll_statics)
    LinearLayout llstatic;
    @BindView(R.id.mine_userrule)
    LinearLayout llrule;
    @BindView(R.id.mine_cooperation)
    LinearLayout cooper;
    @BindView(R.id.mine_llremone)
    LinearLayout llRemove;

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initViews(View view) {
        // Must come first: getVersion shows and dismisses the progress dialog this creates.
        initProgress("请稍后");
        initData();
    }


    @Override
    @OnClick({R.id.mine_changepass, R.id.mine_llversion, R.id.mine_loginout, R.id.ll_rmain, R.id.ll_statics
    , R.id.mine_userrule, R.id.mine_llremone,R.id.mine_cooperation})
    public void onClick(View view) {
        // Each case is one tappable row; ids not listed in @OnClick never reach here, because only
        // those views get a listener.
        switch (view.getId()) {
            //修改密码
            case R.id.mine_changepass:
                startActivity(new Intent(getActivity(), ChangePassActivity.class));
                break;
            //版本更新
            case R.id.mine_llversion:
                getVersion();
                break;
            //退出
            case R.id.mine_loginout:
                // Clears both the stored login and the in-memory model, then closes the host
                // activity; BaseApplication.model reads as null until a new login sets it.
                LD_PreferencesUtil.setObject("loginModel", null);
                LD_PreferencesUtil.saveBooleanData("isLogin", false);
                BaseApplication.model = null;
                getActivity().finish();
                break;
            case R.id.ll_rmain://我的余额
                startActivity(new Intent(getActivity(), RemainActivity.class));
                break;
            case R.id.ll_statics://工单统计
                startActivity(new Intent(getActivity(), StaticsActivity.class));
                break;
            case R.id.mine_userrule://服务规范
                // WebActivity takes the page title and address as the "title" and "weburl" extras.
                Intent rule_intent=new Intent(getActivity(), WebActivity.class);
                rule_intent.putExtra("title","服务规范");
                rule_intent.putExtra("weburl","http://portal.example/Thirdparty/Explain");//服务规范
                startActivity(rule_intent);

                break;
            case R.id.mine_llremone://注销
                // Only the confirm button starts removal; request code 11 ties this to
                // onActivityResult, which closes the host when removal reports success.
                LD_DialogUtil.showDialog(getActivity(), "确认注销？",
                        "注销后账户余额将自动进入提现审核中。是否确认注销？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), RemoveAcountActivity.class);
                                startActivityForResult(intent, 11);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.mine_cooperation://合作协议
                Intent coop_intent=new Intent(getActivity(), WebActivity.class);
                coop_intent.putExtra("title","合作协议");
                coop_intent.putExtra("weburl","http://portal.example/Thirdparty/cooperation");//合作协议
                startActivity(coop_intent);
                break;
        }
    }

    private void initData() {
        // Expects BaseApplication.model to be non-null when the view is built; the balance field
        // is left for requestData.
        UserModel model = BaseApplication.model;
        minePhone.setText(model.MOBILE);
        mineContact.setText(model.CONTACT);
        mineArea.setText(model.PCAVALUE);
        // Prefixes the installed version name, so "1.4.2" shows as "V1.4.2".
        mineVersion.setText("V" + LD_SystemUtils.getVersionName(getActivity()));
    }

    //注销账号成功后关闭当前页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a removal that does not return RESULT_OK, leaves the screen
        // open.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    private void getVersion() {
        // Dismissed in each callback, so the dialog closes whichever way the request ends.
        progress.show();
        NetRequest<VersionModel> request = new NetRequest<>();
        Map<String, Object> params = new HashMap<>();
        request.queryList("Artificer/Version", VersionModel.class, params, new NetRequest.OnQueryListListener<VersionModel>() {
            @Override
            public void success(List<VersionModel> models) {
                progress.dismiss();
                // Only the first returned entry is checked. Its code is compared with the
                // installed one: server 12 against installed 11 offers the update, while 11
                // against 11 shows the up-to-date toast.
                VersionModel model = models.get(0);
                if (model.VERSION_CODE > LD_SystemUtils.getVersionCode(getActivity())) {
                    LD_DialogUtil.showDialog(getActivity(), "更新提示", model.VERSION_CONTENT, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The download is handed to DownloadService; nothing here waits for
                            // it.
                            getActivity().startService(new Intent(getActivity(), DownloadService.class));
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    showToast("当前已是最新版本");
                }
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }


    /**
     * Sticky, so a RefreshUserInfoEent posted with postSticky before this fragment registers is
     * still delivered once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(RefreshUserInfoEent eent) {
        requestData();
    }

    //重新请求用户信息
    private void requestData() {
        NetRequest<UserModel> request = new NetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", BaseApplication.model.ACCOUNT);
        params.put("ClientID", LD_PreferencesUtil.getStringData("clientId", ""));
        params.put("PassWord", BaseApplication.model.PASSWORD);
        request.queryModel("Artificer/Login", UserModel.class, params, new NetRequest.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model) {
                // The account is carried over from the old model before it is replaced, since the
                // next re-login reads it from BaseApplication.model.
                model.ACCOUNT = BaseApplication.model.ACCOUNT;
                BaseApplication.model = model;
                // Persisted under the same key the logout case clears, then the balance is shown
                // with 元 appended, so an AMOUNT of 35.5 displays as 35.5元.
                LD_PreferencesUtil.setObject("loginModel", model);
                mineRemain.setText(model.AMOUNT + "元");

            }

            @Override
            public void fail(String error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent event) {
    }

}
