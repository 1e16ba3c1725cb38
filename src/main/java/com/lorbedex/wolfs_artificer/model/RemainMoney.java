/*
 * Gson target holding float money amounts, named exactly as the JSON keys.
 */
package com.lorbedex.wolfs_artificer.model;

public class RemainMoney {
    public float Cash;
    public float Cashing;
    public float ChargeOFF;
    public float ChargeON;
    public float CASHAMOUNT;
}
