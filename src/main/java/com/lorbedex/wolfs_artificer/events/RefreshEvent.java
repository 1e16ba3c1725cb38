/*
 * Carries the order-list states whose lists need refreshing; the array is stored and returned
 * exactly as given.
 */
package com.lorbedex.wolfs_artificer.events;

public class RefreshEvent {
    //需要刷新的订单列表状态
    private String[] types;

    public RefreshEvent(String[] types) {
        this.types = types;
    }

    public String[] getTypes() {
        return types;
    }
}
