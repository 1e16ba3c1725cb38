/*
 * Hosts the main screen as four bottom tabs in one container, switching between them through a
 * RadioGroup and keeping the title bar in step with the chosen tab. initViews builds the tab list
 * first, then wires the RadioGroup so each checked button calls changeFragment with a fixed index
 * and rewrites the title, and finally opens the first tab. changeFragment adds each tab under a
 * tag equal to its index, and restored looks fragments up by that same tag, so tabs kept by the
 * fragment manager after a restore are reused. A back press is handled as a two-press exit, and
 * initLocation can start a high-accuracy location client that reports to onLocationChanged.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.events.RefreshUserInfoEent;
import com.lorbedex.wolfs_artificer.fragment.MineFragment;
import com.lorbedex.wolfs_artificer.fragment.UndoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseTitleActivity implements AMapLocationListener {
    /**
     * Location client created by initLocation; it delivers each fix to this activity's
     * onLocationChanged.
     */
    public AMapLocationClient mlocationClient;
    /**
     * Each tab index equals the position of its fragment in fragments and the tag it is added
     * under, so initFragments must add the fragments in this order.
     */
    private final static int FRAGMENT_UNDO = 0;
    private final static int FRAGMENT_DOING = 1;
    private final static int FRAGMENT_DONE = 2;
    private final static int FRAGMENT_MINE = 3;

    private UndoFragment undoFragment;
    private UndoFragment doingFragment;
    private UndoFragment doneFragment;
    private Fragment mineFragment;
    @BindView(R.id.homepage)
    RadioGroup radioGroup;
    /**
     * Index of the visible tab; -1 means none yet, so the first changeFragment call always runs a
     * transaction.
     */
    private int curFragment = -1;
    private List<Fragment> fragments = new ArrayList<>();
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    long curTimeMillis;

    public void settitle(String title) {
        tv_title.setText(title);
    }

    @Override
    protected void initViews() {
        // Must run before the listener and the first changeFragment, which both read the tab
        // fields and the fragments list.
        initFragments();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_undo:
                        changeFragment(FRAGMENT_UNDO);
                        // A nonzero count is appended in brackets, so taskcount 3 gives 未接单(3); a
                        // count of zero shows the bare label.
                        if (undoFragment.taskcount != 0){
                            tv_title.setText("未接单("+undoFragment.taskcount+")");
                        }else {
                            tv_title.setText("未接单");
                        }
                        break;
                    case R.id.main_doing:
                        changeFragment(FRAGMENT_DOING);
                        if (doingFragment.taskcount != 0){
                            tv_title.setText("进行中("+doingFragment.taskcount+")");
                        }else {
                            tv_title.setText("进行中");
                        }

                        break;
                    case R.id.main_done:
                        changeFragment(FRAGMENT_DONE);
                        if (doneFragment.taskcount != 0){
                            tv_title.setText("已完成("+doneFragment.taskcount+")");
                        }else {
                            tv_title.setText("已完成");
                        }


                        break;
                    case R.id.main_persion:
                        changeFragment(FRAGMENT_MINE);
                        // Sticky, because on the first opening the fragment registers only after this.
                        EventBus.getDefault().postSticky(new RefreshUserInfoEent());

                        tv_title.setText("我的");

                        break;

                }
            }
        });
        // Opens the first tab directly; the title is set here without a count because
        // changeFragment does not check a radio button, so the listener does not fire.
        changeFragment(FRAGMENT_UNDO);
        tv_title.setText("未接单");
    }

    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 2000 ms in high-accuracy mode; each result arrives in
        // onLocationChanged until the client is stopped.
        mLocationOption.setInterval(2*1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    private void initFragments() {
        // The three list tabs are the same fragment class, told apart only by the string passed to
        // newInstance; OrderDetailActivity posts these same strings in its RefreshEvent.
        undoFragment = (UndoFragment) restored(FRAGMENT_UNDO, UndoFragment.newInstance("1"));  //未接单
        doingFragment = (UndoFragment) restored(FRAGMENT_DOING, UndoFragment.newInstance("3,4"));// 进行中
        doneFragment = (UndoFragment) restored(FRAGMENT_DONE, UndoFragment.newInstance("5"));  //已完成
        mineFragment = restored(FRAGMENT_MINE, new MineFragment());
        fragments.add(undoFragment);
        fragments.add(doingFragment);
        fragments.add(doneFragment);
        fragments.add(mineFragment);

    }

    /**
     * After a restore the fragment manager already holds the tab added under this index, so that
     * one is used again instead of adding a fresh copy beside it.
     */
    private Fragment restored(int index, Fragment fresh) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        return fragment != null ? fragment : fresh;
    }

    /**
     * 点击切换底部标签页
     *
     * @param index fragement的下标
     */
    private void changeFragment(int index) {
        if (index != curFragment) {
            Log.i("tab", "" + index);
            // One transaction shows or adds the chosen tab and hides every other added tab, so
            // only the chosen tab is visible after the commit. Example: the first switch from 0 to
            // 3 adds MineFragment with tag "3" and hides the undo tab.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == index) {
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        // The tag is the index as text, which restored uses to find this fragment
                        // again after a restore.
                        transaction.add(R.id.fragmentsview, fragment, String.valueOf(i));
                    }
                    curFragment = i;
                } else {
                    if (fragment.isAdded()) {
                        transaction.hide(fragment);
                    }
                }
            }
            // Allows the commit even after state has been saved, at the cost that the change may
            // be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit the app. For example, presses at t and t+1500 exit,
        // while t+2500 shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - curTimeMillis > 2000) {
                showToast("再按一次退出应用");
                curTimeMillis = System.currentTimeMillis();
            } else {
                BaseApplication.exit();
            }
        }
        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is treated as success and only shows a toast; any other code shows a toast
        // and logs the code and error info.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                showToast("成功");
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                showToast("ERR");
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
