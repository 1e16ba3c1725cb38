/*
 * Adds a shared title bar whose back button and hardware back key both finish the activity, and
 * sizes the status bar spacer through the bound field.
 */
package com.lorbedex.wolfs_artificer.base;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.util.LD_SystemUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTitleActivity extends BaseActivity {
    /**
     * Hides BaseActivity's params: subclass code sees this map, while code in BaseActivity sees
     * its own.
     */
    protected Map<String,Object> params	= new HashMap<>();
    @BindView(R.id.common_back) protected ImageButton iv_back;
    @BindView(R.id.common_title) protected TextView tv_title;
    @BindView(R.id.common_right) protected TextView tv_right;
    @BindView(R.id.common_person) protected ImageButton ib_person;
    /**
     * Hides BaseActivity.statusView and is bound as required, so every layout must contain a view
     * with id statusView.
     */
    @BindView(R.id.statusView) protected View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate already ran this override through dynamic dispatch after binding,
        // so this second call sets the same flag and height again.
        initStatus();
    }
    @Override
    protected void initStatus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (statusView != null) {
                ViewGroup.LayoutParams lp = statusView.getLayoutParams();
                lp.height = LD_SystemUtils.getStatusBarHeight(this);
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.common_back})
    public void onClick(View view) {
        int action = view.getId();
        switch (action){
            case R.id.common_back:
                finish();
                break;
        }
    }
    /**
     * A back press goes through the back button's click, which ends in finish, and the event is
     * still passed to super afterwards.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(iv_back != null){
                iv_back.performClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
