/*
 * Gives every fragment the same view setup order: inflate the subclass's layout, bind ButterKnife,
 * install the global refresh header and footer styles, register with EventBus, size the status bar
 * spacer, and let the subclass build its views. The EventBus registration lasts until the fragment
 * itself is destroyed. A shared centered toast and a progress dialog helper are also provided.
 */
package com.lorbedex.wolfs_artificer.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorbedex.wolfs_artificer.R;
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

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected static final int LOAD_REFRESH = 0;
    protected static final int LOAD_MORE    = 1;
    protected Toast  toast;
    protected Dialog progress;
    protected View   statusView;

    protected void showToast(String notice){
        if (toast == null){
            // Needs an attached fragment, because getActivity() supplies the context; the toast is
            // created once and later calls only replace its text.
            toast = Toast.makeText(getActivity().getApplicationContext(),notice, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }else{
            toast.setText(notice);
        }
        toast.show();
    }
    protected void initProgress(String desc){
        progress = LD_DialogUtil.ProgressLoadingDialog(getActivity(),desc);
    }
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout resource comes from setViewLayout; with a null parent, the layout_ attributes
        // on the root element in the XML are not applied.
        View view = inflater.inflate(setViewLayout(), null);
        ButterKnife.bind(this, view);
        statusView = view.findViewById(R.id.statusView);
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
        // EventBus throws when the subscriber has no @Subscribe method, so every subclass must
        // declare at least one. A view built again for the same fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Runs after the bind, so initViews can use the bound fields and a sized spacer.
        initStatus(view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than when the view is destroyed keeps the subscription across
        // view rebuilds, so subscriber methods can run while the fragment has no view.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    protected void initStatus(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Unlike the activity version, this sets no window flag; it only sizes an optional
            // statusView to the status bar height and shows it.
            statusView = view.findViewById(R.id.statusView);
            if (statusView != null) {
                ViewGroup.LayoutParams lp = statusView.getLayoutParams();
                lp.height = LD_SystemUtils.getStatusBarHeight(getActivity());
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called at the end of each onCreateView with the freshly bound view.
     */
    protected abstract void initViews(View view);

    /**
     * Returns the layout resource that onCreateView inflates.
     */
    protected abstract int setViewLayout();
}
