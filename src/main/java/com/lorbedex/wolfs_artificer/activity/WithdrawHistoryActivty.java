/*
 * Shows the withdrawal history from "Artificer/CashList" as rows of amount, creation date and
 * status. initViews sets up the title bar, the progress dialog and an adapter over dataList, then
 * sends a single request. On success the returned items are appended to dataList and the adapter
 * is refreshed; on failure the message is shown as a toast. The empty view is registered with the
 * list and stands in for the rows.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.adapter.CommonAdapter;
import com.lorbedex.wolfs_artificer.adapter.ViewHolder;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.WithDrawModel;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现历史
 */
public class WithdrawHistoryActivty extends BaseTitleActivity {



    @BindView(R.id.rv_his)
    LD_EmptyRecycleView rvHis;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Reads directly from dataList, so rows reflect whatever that list holds when
     * notifyDataSetChanged is called.
     */
    CommonAdapter<WithDrawModel> adapter;

    /**
     * This instance is handed to the adapter, so it must be filled in place, never replaced.
     */
    List<WithDrawModel> dataList = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawhistory);
    }

    @Override
    protected void initViews() {
        tv_title.setText("提现记录");
        iv_back.setVisibility(View.VISIBLE);
        // Created before requestData, which shows this dialog straight away.
        initProgressView("请稍后");
        adapter = new CommonAdapter<WithDrawModel>(this, R.layout.recycleitem_hisitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, WithDrawModel model, int position) {
                TextView tv_amount = holder.getView(R.id.his_amount);
                TextView tv_time = holder.getView(R.id.his_time);
                TextView tv_status = holder.getView(R.id.his_status);
                // The amount is formatted by getMoneyString. The date and status are shown exactly
                // as the server sends them.
                tv_amount.setText(LD_StringUtil.getMoneyString(model.AMOUNT));
                tv_time.setText(model.CREATEDATEVALUE);
                tv_status.setText(model.STATUSVALUE);

            }
        };
        rvHis.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is registered here, so it can stand in for the rows.
        rvHis.setEmptyView(emptyview);
        rvHis.setAdapter(adapter);

        requestData();
    }

    /**
     * 请求提现记录
     */
    private void requestData() {
        // Each callback dismisses the dialog, on success as well as on failure.
        progress.show();
        // The parameter map stays empty, so the server decides which records to return.
        HashMap<String,Object> params = new HashMap<>();
        NetRequest< WithDrawModel > netRequest = new NetRequest<>();
        netRequest.queryList("Artificer/CashList", WithDrawModel.class, params, new NetRequest.OnQueryListListener< WithDrawModel >() {
            @Override
            public void success(List<WithDrawModel> list) {
                // Items are appended without clearing; the list is empty here because the request
                // runs only once, from initViews.
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                progress.dismiss();

            }

            @Override
            public void fail(String faliedMsg) {
                progress.dismiss();
                showToast(faliedMsg);
            }
        });

    }
}
