/*
 * Picks a layout for each list item and binds the item's data into it.
 */
package com.lorbedex.wolfs_artificer.adapter;

public interface ItemViewDelegate<T>{
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
