/*
 * Gson target for three float amounts, keyed by exact JSON names.
 */
package com.lorbedex.wolfs_artificer.model;

public class StaticModel {
    public float AllAmount;
    public float LashMonth;
    public float ThisMonth;
}
