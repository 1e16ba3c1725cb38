/*
 * Shows three money totals from the "Artificer/Statistic" endpoint and opens a detail list for
 * whichever total is tapped. initViews sets up the title bar and sends the request. On success,
 * initData formats ThisMonth, LashMonth and AllAmount into the three text views; on failure, the
 * server message is shown as a toast. Each row starts StatisticDetailActivity with a title and a
 * MonthData code of "0", "1" or "2", which that screen sends to the server unchanged.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.StaticModel;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;

/**
 * 统计页
 */
public class StaticsActivity extends BaseTitleActivity {

    @BindView(R.id.statics_this)
    TextView staticsThis;
    @BindView(R.id.static_last)
    TextView staticLast;
    @BindView(R.id.static_total)
    TextView staticTotal;
    @BindView(R.id.ll_thismonth)
    LinearLayout llThismonth;
    @BindView(R.id.ll_lastmonth)
    LinearLayout llLastmonth;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;



    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_statics);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("统计");

        // The request is sent once, when the views are set up; this screen has no other trigger to
        // reload the totals.
        requestData();
    }

    /**
     * 请求统计数据
     */
    private void requestData()
    {
        // The map is left empty, so the request carries no filter parameters.
        HashMap<String, Object> param = new HashMap<>();
        NetRequest<StaticModel> netRequest = new NetRequest<>();
        netRequest.queryModel("Artificer/Statistic", StaticModel.class, param, new NetRequest.OnQueryModelListener<StaticModel>() {
            @Override
            public void success(StaticModel staticModel) {
                initData(staticModel);
            }

            @Override
            public void fail(String faliedMsg) {
                showToast(faliedMsg);
            }
        });
    }

    /**
     * 数据展示
     */
    private void initData(StaticModel model)
    {
        // Each amount goes through getMoneyString, so all three views share one money format.
        staticsThis.setText(LD_StringUtil.getMoneyString(model.ThisMonth));
        staticLast.setText(LD_StringUtil.getMoneyString(model.LashMonth));
        staticTotal.setText(LD_StringUtil.getMoneyString(model.AllAmount));
    }

    /**
     * One handler serves all three rows, told apart by view id; super.onClick runs first so the
     * base class still sees every click.
     */
    @OnClick({R.id.ll_thismonth, R.id.ll_lastmonth, R.id.ll_total})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent ;
        switch (v.getId()){
            case R.id.ll_thismonth:
                intent = new Intent(this,StatisticDetailActivity.class);
                intent.putExtra("title","当月");
                // The period is passed as a string code: "0" for this month, "1" for last month
                // and "2" for the total.
                intent.putExtra("MonthData","0");
                startActivity(intent);
                break;
            case R.id.ll_lastmonth:
                intent = new Intent(this,StatisticDetailActivity.class);
                intent.putExtra("title","上月");
                intent.putExtra("MonthData","1");
                startActivity(intent);
                break;
            case R.id.ll_total:
                intent = new Intent(this,StatisticDetailActivity.class);
                intent.putExtra("title","总计");
                intent.putExtra("MonthData","2");
                startActivity(intent);
                break;
        }
    }
}
