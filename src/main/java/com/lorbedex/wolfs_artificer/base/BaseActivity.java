/*
 * Gives every activity the same setup order: the subclass sets its layout, the platform creates
 * the activity, ButterKnife binds the views, the global refresh header and footer styles are
 * installed, the status bar spacer is sized, and the subclass builds its views. It also supplies
 * one reused centered toast, a progress dialog helper, and animation hooks on single-intent starts
 * and on finish.
 */
package com.lorbedex.wolfs_artificer.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.util.LD_AnimationUtil;
import com.lorbedex.wolfs_artificer.util.LD_DialogUtil;
import com.lorbedex.wolfs_artificer.util.LD_SystemUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created on the first showToast call and reused after that, so a new message replaces the
     * text of this one toast instead of creating another.
     */
    protected Toast toast;
    protected Dialog progress;
    protected View statusView;
    protected Map<String, Object> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and the ButterKnife bind, because the bind and the statusView
        // lookup in initStatus both search the layout this call sets.
        setContentLayout(savedInstanceState);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置 Header 为 经典 样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        //设置 Footer 为 经典 样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
        initStatus();
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initStatus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With a translucent status bar the content starts under the bar, so an optional view
            // with id statusView is given the bar's height to act as a spacer; a layout without
            // that view gets only the flag.
            statusView = findViewById(R.id.statusView);
            if (statusView != null) {
                ViewGroup.LayoutParams lp = statusView.getLayoutParams();
                lp.height = LD_SystemUtils.getStatusBarHeight(this);
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initProgressView(String desc){
        progress = LD_DialogUtil.ProgressLoadingDialog(this,desc);
    }

    protected void showToast(String notice){
        if (toast == null){
            View toastView = getLayoutInflater().inflate(R.layout.toastview,null);
            TextView textView = toastView.findViewById(R.id.notice);
            textView.setText(notice);
            toast = new Toast( BaseApplication.getInstance());
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER,0,0);
        }else{
            // Later calls only swap the text in the custom view that was inflated on the first
            // call.
            TextView textView = toast.getView().findViewById(R.id.notice);
            textView.setText(notice);
        }
        toast.show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after each start made through this one-argument overload; other startActivity
        // overloads do not get it.
        LD_AnimationUtil.activityRightIn(BaseActivity.this);
    }

    @Override
    public void finish() {
        super.finish();
        LD_AnimationUtil.activityRightOut(BaseActivity.this);
    }

    /**
     * Installs the same process-wide factories that onCreate sets, for subclasses that need to
     * apply them again.
     */
    protected void initSmartRefresh(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        //设置 Footer 为 经典 样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Runs before the activity's super.onCreate, before the ButterKnife bind and before
     * initStatus.
     */
    protected abstract void setContentLayout(Bundle savedInstanceState);

    /**
     * Called once at the end of onCreate, after the views are bound.
     */
    protected abstract void initViews();

}
