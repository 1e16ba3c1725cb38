/*
 * Serializable account record filled by Gson by exact field name. Its ACCOUNT and PASSWORD fields
 * share names with those NetRequest reads from BaseApplication.model and adds to every request
 * when that field is set.
 */
package com.lorbedex.wolfs_artificer.model;

import java.io.Serializable;

public class UserModel implements Serializable {

    public int ID;
    public int PID;
    public String ACCOUNT;
    public String PASSWORD;
    public int ARTIVICER_ID;
    public String ARTIVICER_NO;
    public String CODE;
    public String CONTACT;
    public String PROVINCE_NO;
    public String CITY_NO;
    public String AREA_NO;
    public String ADDRESS;
    public String MOBILE;
    public float AMOUNT;
    public String IS_ENABLED;
    public String DESC;
    public int CHECK_CODE;
    public int CurModel;
    public String PCAVALUE;
}
