/*
 * Lets the user delete their account from a single confirm button. A tap shows a progress
 * indicator and posts an empty parameter map to "Artificer/Remove". On success it wipes the stored
 * login, clears the in-memory account, returns RESULT_OK to the caller and closes. On failure it
 * only hides the progress and shows the server's message.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号
 */
public class RemoveAcountActivity extends BaseTitleActivity {

    @BindView(R.id.remove_confirm)
    TextView tvConfirm;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_removeacount);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("注销账号");
        initProgressView("请稍后");
    }

    @OnClick({R.id.remove_confirm})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.remove_confirm:
                removeAccount();
                break;
        }
    }

    private void removeAccount() {
        // Both callbacks dismiss progress, so it does not stay up after the request ends either
        // way.
        progress.show();
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        request.upLoadData("Artificer/Remove", params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("注销成功");
                // Clears the saved login model and the isLogin flag, then the static
                // BaseApplication.model, so that both a later launch and other open screens see no
                // one logged in.
                LD_PreferencesUtil.setObject("loginModel", null);
                LD_PreferencesUtil.saveBooleanData("isLogin", false);
                BaseApplication.model = null;
                // A caller that started this screen for a result gets RESULT_OK only on success;
                // backing out leaves the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
