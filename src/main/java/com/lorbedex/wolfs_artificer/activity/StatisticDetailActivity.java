/*
 * Lists the orders for the period chosen on the statistics screen and opens an order's detail when
 * tapped. The title and the "MonthData" code come from the launching intent, and the code is sent
 * unchanged to "Artificer/StatisticList". dataList is shared by the adapter and the item click
 * handler. On success its contents are replaced and the adapter is notified, so a clicked position
 * indexes the same list the rows were drawn from. Tapping the empty view sends the request again.
 */
package com.lorbedex.wolfs_artificer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.adapter.CommonAdapter;
import com.lorbedex.wolfs_artificer.adapter.MultiItemTypeAdapter;
import com.lorbedex.wolfs_artificer.adapter.ViewHolder;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.OrderModel;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;
import com.lorbedex.wolfs_artificer.widget.DividerItemDecoration;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticDetailActivity extends BaseTitleActivity {


    @BindView(R.id.rv_statis)
    LD_EmptyRecycleView recycleView;
    @BindView(R.id.emptyview)
    View emptyView;

    /**
     * Built in initViews before requestData runs, because the success callback calls
     * notifyDataSetChanged on it.
     */
    CommonAdapter<OrderModel> adapter;

    /**
     * The adapter holds this same list instance, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    List<OrderModel> dataList = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_statisticdetail);
    }

    @Override
    protected void initViews() {
        // The progress dialog must be created here, before requestData calls progress.show.
        initProgressView("请稍后");
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getIntent().getStringExtra("title"));

        adapter = new CommonAdapter<OrderModel>(this, R.layout.recycleitem_statistics, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderModel model, int position) {
                TextView orderNo = holder.getView(R.id.statistic_orderNo);
                TextView orderMoney = holder.getView(R.id.statistic_orderMoney);
                orderNo.setText("订单号:"+model.ORDER_NO);
                // The shown amount is the sum of three parts before formatting. For example,
                // BASEAMOUNT 100, ARTIFICEAMOUNT 20 and SECONDAMOUNT 5 give 125.
                orderMoney.setText(LD_StringUtil.getMoneyString((model.BASEAMOUNT+model.ARTIFICEAMOUNT+model.SECONDAMOUNT)));
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is registered with the list and is also the tap target that retries the
        // request.
        recycleView.setEmptyView(emptyView);
        recycleView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(StatisticDetailActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes dataList directly. The order travels as a Serializable
                // extra under the key "OrderModel".
                bundle.putSerializable("OrderModel",dataList.get(position));
                intent.putExtras(bundle);
                StatisticDetailActivity.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Sent after the adapter is attached, so the first result has somewhere to be drawn.
        requestData();
    }

    private void requestData() {

        // Both callbacks dismiss the dialog, so it never stays up after a reply.
        progress.show();

        NetRequest<OrderModel> netRequest = new NetRequest<>();
        Map<String,Object> param = new HashMap<>();
        param.put("MonthData",getIntent().getStringExtra("MonthData"));
        netRequest.queryList("Artificer/StatisticList", OrderModel.class, param, new NetRequest.OnQueryListListener<OrderModel>() {
            @Override
            public void success(List<OrderModel> list) {
                progress.dismiss();
                // The list is cleared before adding, so a retry from the empty view replaces the
                // rows instead of appending duplicates.
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String faliedMsg) {
                progress.dismiss();
                showToast(faliedMsg);
            }
        });
    }

    /**
     * Only the empty view is bound to this handler; other ids reach only the superclass.
     */
    @OnClick({R.id.emptyview})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.emptyview:
                requestData();
                break;
            default:
                break;
        }
    }
}
