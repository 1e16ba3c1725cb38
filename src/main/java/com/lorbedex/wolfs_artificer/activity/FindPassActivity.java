/*
 * Resets a forgotten password using a phone number and a code sent by the server. The get-code
 * button checks the number, starts a 60-second countdown on mHandler and asks the server to send
 * the code. The reset button runs checkData, then posts the phone, the code and the MD5 digest of
 * the new password, and closes the screen on success. The countdown lives in Count and is driven
 * by TIMING messages that re-post themselves once a second. onDestroy removes any pending tick.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPassActivity extends BaseTitleActivity {
    @BindView(R.id.findpass_phone)
    EditText fpPhone;
    @BindView(R.id.findpass_getpin)
    TextView fpGetPin;
    @BindView(R.id.findpass_pin)
    EditText fpPin;
    @BindView(R.id.findpass_newpass)
    EditText fpNewPass;
    @BindView(R.id.findpass_againpass)
    EditText fpAgainPass;
    @BindView(R.id.findpass_reset)
    TextView fpReset;

    /**
     * Message code for one countdown tick handled by mHandler.
     */
    private final static int TIMING = 1;
    /**
     * Seconds left before the code can be requested again. Each tick shows the value and then
     * decrements it; the value is reset to 60 once it reaches zero.
     */
    private int Count = 60;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_findpass);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("找回密码");
        initProgressView("请稍后");
    }

    @Override
    @OnClick({R.id.findpass_getpin, R.id.findpass_reset})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.findpass_getpin:
                getPin();
                break;
            case R.id.findpass_reset:
                if (checkData()) {
                    resetPassWord();
                }
                break;
        }
    }

    /**
     * An invalid number only shows a toast. A valid one starts the countdown before the request
     * goes out, so the button stays disabled for the full countdown whether or not sending
     * succeeds.
     */
    private void getPin() {
        if (LD_StringUtil.isMobilePhone(fpPhone.getText().toString().trim())) {
            mHandler.sendEmptyMessage(TIMING);
            // The grey colour set here is restored to black only by the final countdown tick.
            fpGetPin.setTextColor(getResources().getColor(R.color.black_light));
            progress.show();
            NetRequest request = new NetRequest();
            Map<String, Object> params = new HashMap<>();
            params.put("Mobile", fpPhone.getText());
            request.upLoadData("Artificer/Verify", params, new NetRequest.OnUploadListener() {
                @Override
                public void success() {
                    progress.dismiss();
                    showToast("验证码发送成功");
                }

                @Override
                public void fail(String msg) {
                    progress.dismiss();
                    showToast(msg);
                }
            });
        } else {
            showToast("请正确输入手机号");
        }
    }

    /**
     * Only the digest of the new password is sent. Nothing is stored on the device, so success
     * simply closes the screen.
     */
    private void resetPassWord() {
        progress.show();
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", fpPhone.getText().toString().trim());
        params.put("Number", fpPin.getText().toString().trim());
        params.put("NewPas", LD_StringUtil.getMD5(fpNewPass.getText().toString().trim().getBytes()));
        request.upLoadData("Artificer/Password2", params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("重设成功");
                finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Checks that the fields are filled and that the two new passwords match. The phone format is
     * checked only in getPin, not here. The first failing check shows its toast and returns false.
     */
    private boolean checkData() {
        if (fpPhone.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return false;
        } else if (fpPin.getText().toString().trim().equals("")) {
            showToast("请输入验证码");
            return false;
        } else if (fpNewPass.getText().toString().trim().equals("")) {
            showToast("请输入新密码");
            return false;
        } else if (fpAgainPass.getText().toString().trim().equals("")) {
            showToast("请再次输入密码");
            return false;
        } else if (!fpNewPass.getText().toString().trim().equals(fpAgainPass.getText().toString().trim())) {
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks before teardown stops the handler from updating views after the
        // activity is destroyed.
        mHandler.removeMessages(TIMING);
        super.onDestroy();
    }

    /**
     * Runs on the main looper, so ticks may change the button directly. Example: the first tick
     * shows 60 and leaves Count at 59, and later ticks count down to showing 1 with Count at 0.
     * The 61st tick then sees 0 and restores the button, about 60 seconds after the tap.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMING) {
                if (Count != 0) {
                    fpGetPin.setEnabled(false);
                    fpGetPin.setText("重新获取(" + Count + ")");
                    Count--;
                    mHandler.sendEmptyMessageDelayed(TIMING, 1000);
                } else {
                    // No further tick is posted here, so the loop ends. Count is reset so the next
                    // request starts a full countdown again.
                    mHandler.removeMessages(TIMING);
                    Count = 60;
                    fpGetPin.setEnabled(true);
                    fpGetPin.setText("获取验证码");
                    fpGetPin.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
    };
}
