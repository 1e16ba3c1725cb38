/*
 * Gson target that pairs a list of OrderModel items with an integer count.
 */
package com.lorbedex.wolfs_artificer.model;

import java.util.List;

public class OrderModelResult {
    public List<OrderModel> data;
    public int count;
}
