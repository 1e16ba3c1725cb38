/*
 * Subclasses the support library's DividerItemDecoration without changes, so it draws the same
 * dividers under this package's name.
 */
package com.lorbedex.wolfs_artificer.widget;

import android.content.Context;

/**
 * 列表分割线，由支持库的 DividerItemDecoration 绘制
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
