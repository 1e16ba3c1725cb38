/*
 * Signs the user in with an account and password. If the isLogin preference is already true, it
 * restores BaseApplication.model from the saved "loginModel" object and opens MainActivity without
 * calling the server. A successful login adds the typed account to the returned model, stores the
 * model in BaseApplication.model and in preferences, sets isLogin, clears both fields and opens
 * MainActivity. Other taps open FindPassActivity, or WebActivity with the agreement page.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseActivity;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.UserModel;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_phone)
    EditText etPhone;
    @BindView(R.id.login_password)
    EditText etPass;
    @BindView(R.id.login_login)
    TextView tvLogin;
    @BindView(R.id.login_note)
    TextView notice;
    @BindView(R.id.login_forgetpass)
    TextView tvPass;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.actvity_login);
    }

    @Override
    protected void initViews() {
        initProgressView("登录中");
        if (LD_PreferencesUtil.getBooleanData("isLogin", false)) {
            // The model restored here is the one the last successful login or password change
            // saved.
            BaseApplication.model = LD_PreferencesUtil.getObject("loginModel", UserModel.class);
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    @OnClick({R.id.login_forgetpass, R.id.login_login, R.id.login_note})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forgetpass:
                startActivity(new Intent(this, FindPassActivity.class));
                break;
            case R.id.login_login:
                if (checkData()) {
                    requestData();
                }
                break;
            case R.id.login_note:
                // WebActivity receives its page title and address as the "title" and "weburl"
                // extras.
                Intent coop_intent = new Intent(this, WebActivity.class);
                coop_intent.putExtra("title", "合作协议");
                coop_intent.putExtra("weburl", "http://portal.example/Thirdparty/cooperation");//合作协议
                startActivity(coop_intent);
                break;
        }
    }

    /**
     * Emptiness is tested on the untrimmed text, while requestData sends trimmed values.
     */
    private boolean checkData() {
        if (etPhone.getText().toString().equals("")) {
            showToast("请输入账号");
            return false;
        } else if (etPass.getText().toString().equals("")) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    private void requestData() {
        progress.show();
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", etPhone.getText().toString().trim());
        // ClientID is read from the clientId preference and falls back to an empty string if none
        // has been stored.
        params.put("ClientID", LD_PreferencesUtil.getStringData("clientId", ""));
        // Sent as the MD5 digest of the trimmed text, the same form ChangePassActivity builds when
        // it compares passwords.
        params.put("PassWord", LD_StringUtil.getMD5(etPass.getText().toString().trim().getBytes()));
        request.queryModel("Artificer/Login", UserModel.class, params, new NetRequest.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model) {
                progress.dismiss();
                // ACCOUNT is filled in here from the typed field before the model is stored, so
                // the saved copy includes it.
                model.ACCOUNT = etPhone.getText().toString().trim();
                LD_PreferencesUtil.saveBooleanData("isLogin", true);
                BaseApplication.model = model;
                LD_PreferencesUtil.setObject("loginModel", model);
                // Clearing the fields means the form is empty if the user comes back to this
                // screen.
                etPass.setText(null);
                etPhone.setText(null);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
