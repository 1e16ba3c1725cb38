/*
 * Lets a signed-in user change their password. A tap on the change button runs checkData, and
 * changeUserPass sends the request only when every check passes. The typed old password is checked
 * on the device against BaseApplication.model.PASSWORD, so that model must already be loaded when
 * this screen opens. When the server accepts the change, the new digest replaces the stored one in
 * the model, the model is saved under the "loginModel" preference key, and the screen closes.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePassActivity extends BaseTitleActivity {
    @BindView(R.id.changepass_old)
    EditText cpPass;
    @BindView(R.id.changepass_new)
    EditText cpNew;
    @BindView(R.id.changepass_again)
    EditText cpAgain;
    @BindView(R.id.changepass_change)
    TextView cpChange;


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changepass);
    }

    @Override
    @OnClick({R.id.changepass_change})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.changepass_change:
                if (checkData()) {
                    changeUserPass();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
        initProgressView("请稍后");
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The old
     * password is compared as the MD5 digest of its trimmed text, so leading or trailing spaces
     * the user types do not affect the match.
     */
    private boolean checkData() {
        if (cpPass.getText().toString().trim().equals("")) {
            showToast("请输入旧密码");
            return false;
        } else if (!LD_StringUtil.getMD5(cpPass.getText().toString().trim().getBytes()).equals(BaseApplication.model.PASSWORD)) {
            showToast("旧密码不正确");
            return false;
        } else if (cpNew.getText().toString().trim().equals("")) {
            showToast("请输入新密码");
            return false;
        } else if (cpAgain.getText().toString().trim().equals("")) {
            showToast("请再次输入密码");
            return false;
        } else if (!cpNew.getText().toString().trim().equals(cpAgain.getText().toString().trim())) {
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    private void changeUserPass() {
        progress.show();
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        // The old value sent is the stored digest, not the typed text; checkData has already
        // confirmed that the two correspond.
        params.put("OldPas", BaseApplication.model.PASSWORD);
        params.put("NewPas", LD_StringUtil.getMD5(cpNew.getText().toString().trim().getBytes()));
        request.upLoadData("Artificer/Password", params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("修改成功");
                // The digest is rebuilt from the field when the callback runs. It is saved with
                // the whole model under "loginModel", the key LoginActivity restores from on
                // auto-login.
                BaseApplication.model.PASSWORD = LD_StringUtil.getMD5(cpNew.getText().toString().trim().getBytes());
                LD_PreferencesUtil.setObject("loginModel", BaseApplication.model);
                finish();
            }

            @Override
            public void fail(String msg) {
                // On failure the model and preferences are left unchanged and the screen stays
                // open, so the user can try again.
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
