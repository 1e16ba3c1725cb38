/*
 * Lists orders of one status, given to newInstance, in pages fetched from ShopOrder/ShopOrderList.
 * The flags isREFRESH and showProgress plus pageindex are set by whatever triggers a load (first
 * show, pull to refresh, load more, empty-view tap or a matching RefreshEvent) and then decide in
 * requestData whether the response replaces or extends dataList and whether the blocking progress
 * dialog is used. A page shorter than 10 turns load more off. Each successful response also
 * updates the host MainActivity's title with the total count while this tab is visible.
 */
package com.lorbedex.wolfs_artificer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.activity.MainActivity;
import com.lorbedex.wolfs_artificer.activity.OrderDetailActivity;
import com.lorbedex.wolfs_artificer.adapter.CommonAdapter;
import com.lorbedex.wolfs_artificer.adapter.ViewHolder;
import com.lorbedex.wolfs_artificer.base.BaseFragment;
import com.lorbedex.wolfs_artificer.events.RefreshEvent;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.model.OrderModel;
import com.lorbedex.wolfs_artificer.model.OrderModelResult;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UndoFragment extends BaseFragment {
    @BindView(R.id.rv_undo)
    LD_EmptyRecycleView recycleView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyview)
    View emptyView;

    /**
     * Key of the order status in the arguments bundle.
     */
    private static String ORDERSTATUS = "ORDERSTATUS";
    /**
     * Backing list for the adapter; changed in place and followed by notifyDataSetChanged.
     */
    List<OrderModel> dataList = new ArrayList<>();
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isREFRESH = true;
    /**
     * False for pull gestures, whose own indicator takes the dialog's place; a successful response
     * sets it back to true.
     */
    private boolean showProgress = true;
    /**
     * 1-based page number sent as pageIndex.
     */
    private int pageindex = 1;
    CommonAdapter<OrderModel> adapter;
    /**
     * Total reported by the last successful response, shown in the title.
     */
    public int taskcount;

    private String orderType;

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_undo;
    }

    /**
     * Stores the status in the arguments; requestData maps "1" and "3,4" to their own titles and
     * any other value to the third.
     */
    public static final UndoFragment newInstance(String orderStatus) {
        UndoFragment f = new UndoFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString(ORDERSTATUS, orderStatus);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected void initViews(View view) {
        initProgress("...加载中...");
        adapter = new CommonAdapter<OrderModel>(getActivity(), R.layout.recycleitem_undo, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderModel model, final int position) {
                TextView no = holder.getView(R.id.orderitem_orderNo);
                TextView time = holder.getView(R.id.orderitem_orderTime);
                TextView name = holder.getView(R.id.orderitem_orderContact);
                TextView address = holder.getView(R.id.orderitem_orderAddress);
                no.setText(model.ORDER_NO);
                time.setText(model.SUBSCRIBEDATEVALUE);
                name.setText(model.CONTACT);
                address.setText(model.ADDRESS);
                TextView detail = holder.getView(R.id.orderitem_detail);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the order at the bound position to the detail screen as a
                        // Serializable extra.
                        bundle.putSerializable("OrderModel", dataList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setEmptyView(emptyView);
        recycleView.setAdapter(adapter);
        // First load runs with the defaults: page 1, replace mode, progress dialog shown.
        requestData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isREFRESH = true;
                showProgress = false;
                pageindex = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isREFRESH = false;
                showProgress = false;
                // Advances before the request; fail undoes this step.
                pageindex++;
                requestData();
            }
        });
        // Read after the first request, which works because requestData takes the status from the
        // arguments, not from this field; RefreshEvent matching does need it.
        orderType = getArguments().getString(ORDERSTATUS);
    }

    @OnClick(R.id.emptyview)
    @Override
    public void onClick(View view) {
        // Tapping the empty view reloads with whatever page and mode the flags currently hold.
        switch (view.getId()) {
            case R.id.emptyview:
                requestData();
                break;
        }
    }

    private void requestData() {
        if (showProgress)
            progress.show();
        NetRequest<OrderModelResult> request = new NetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderStatus", getArguments().getString(ORDERSTATUS));
        params.put("pageIndex", pageindex);
        request.queryModel("ShopOrder/ShopOrderList", OrderModelResult.class, params, new NetRequest.OnQueryModelListener<OrderModelResult>() {
            @Override
            public void success(OrderModelResult result) {
                taskcount = result.count;
                MainActivity activity = (MainActivity) getActivity();
                // A count of 0 gives the bare label, as switching tabs does.
                String count = taskcount != 0 ? "(" + taskcount + ")" : "";
                // Skipped when the host is gone or this tab is hidden, so a background tab cannot
                // overwrite the visible tab's title. Status "1" with 5 orders gives 未接单(5).
                if (activity != null && !isHidden()) {
                    if (getArguments().getString(ORDERSTATUS).equals("1")) {
                        activity.settitle("未接单" + count);
                    } else if (getArguments().getString(ORDERSTATUS).equals("3,4")) {
                        activity.settitle("进行中" + count);
                    } else {
                        activity.settitle("已完成" + count);
                    }
                }
                if (showProgress)
                    progress.dismiss();
                // Replace mode: load more is re-enabled first, then turned off again if the page
                // is short; 7 items turn it off, exactly 10 keep it on until a later page comes
                // back short.
                if (isREFRESH) {
                    dataList.clear();
                    dataList.addAll(result.data);
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    if (result.data.size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Append mode keeps earlier pages and only ever turns load more off.
                    dataList.addAll(result.data);
                    if (result.data.size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    refreshLayout.finishLoadMore();
                }
                // Restored so a later load that did not come from a gesture shows the dialog
                // again.
                showProgress = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String error) {
                if (showProgress)
                    progress.dismiss();
                // The toast needs an attached activity; a detached fragment skips it.
                if (getActivity() != null)
                    showToast(error);
                // Only the indicator that started this load is stopped.
                if (isREFRESH) {
                    refreshLayout.finishRefresh();
                } else {
                    // The page that failed is asked for again on the next pull.
                    pageindex--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent event) {
        // Reloads page 1 in replace mode for each listed type equal to this tab's status; the
        // match is exact, so "3,4" must arrive as that one string, and a duplicate type triggers a
        // second request. showProgress is left as it is.
        String[] types = event.getTypes();
        for (String type : types) {
            if (type.equals(orderType)) {
                isREFRESH = true;
                pageindex = 1;
                requestData();
            }
        }
    }
}
