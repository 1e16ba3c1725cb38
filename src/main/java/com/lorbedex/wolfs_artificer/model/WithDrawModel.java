/*
 * Gson target for one withdrawal entry: a float amount plus two strings.
 */
package com.lorbedex.wolfs_artificer.model;

public class WithDrawModel {
    public float AMOUNT;
    public String CREATEDATEVALUE;
    public String STATUSVALUE;
}
