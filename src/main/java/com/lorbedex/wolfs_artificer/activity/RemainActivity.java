/*
 * Shows the account's balance figures and opens the withdrawal history. When the views are set up,
 * it asks the server path "Artificer/Remain" for a RemainMoney. On success it writes the five
 * amounts into the bound TextViews, each formatted by LD_StringUtil.getMoneyString; on failure it
 * shows the message as a toast. Tapping the history row starts WithdrawHistoryActivty.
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
import com.lorbedex.wolfs_artificer.model.RemainMoney;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import java.util.HashMap;

/**
 * 我的余额
 */
public class RemainActivity extends BaseTitleActivity {

    /**
     * Filled by ButterKnife binding. initData writes to these fields, so they must be bound before
     * the response arrives.
     */
    @BindView(R.id.remain_cash)
    TextView remainCash;
    @BindView(R.id.remain_cashing)
    TextView remainCashing;
    @BindView(R.id.remain_chargeon)
    TextView remainChargeOn;
    @BindView(R.id.remain_chargeoff)
    TextView remainChargeOff;
    @BindView(R.id.remain_cashamount)
    TextView remainCashAmount;
    @BindView(R.id.remain_history)
    LinearLayout llHistory;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remain);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的余额");
        // A fresh request is sent each time initViews runs; nothing here caches the last balance.
        requestData();
    }

    /**
     * 请求余额数据
     */
    private void requestData() {
        // An empty parameter map: the request carries no fields of its own.
        HashMap<String, Object> param = new HashMap<>();
        NetRequest<RemainMoney> netRequest = new NetRequest<>();
        netRequest.queryModel("Artificer/Remain", RemainMoney.class, param, new NetRequest.OnQueryModelListener<RemainMoney>() {
            @Override
            public void success(RemainMoney remainMoney) {
                initData(remainMoney);
            }

            @Override
            public void fail(String faliedMsg) {
                // There is no retry, and the amount views keep whatever text the layout gave them.
                showToast(faliedMsg);
            }
        });
    }

    /**
     * 数据展示
     */
    private void initData(RemainMoney model) {
        remainCash.setText(LD_StringUtil.getMoneyString(model.Cash));
        remainCashing.setText(LD_StringUtil.getMoneyString(model.Cashing));
        remainChargeOn.setText(LD_StringUtil.getMoneyString(model.ChargeON));
        remainChargeOff.setText(LD_StringUtil.getMoneyString(model.ChargeOFF));
        remainCashAmount.setText(LD_StringUtil.getMoneyString(model.CASHAMOUNT));
    }

    @OnClick({R.id.remain_history})
    @Override
    public void onClick(View v) {
        // The base class sees the click first; this switch then handles the history row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.remain_history:
                startActivity(new Intent(this, WithdrawHistoryActivty.class));
                break;
        }
    }
}
