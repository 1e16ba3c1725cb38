/*
 * Serializable record of order fields that Gson fills by matching each JSON key to the field with
 * the same name, so renaming a field leaves it at its default. Being Serializable, instances can
 * be placed in Intent extras or Bundles.
 */
package com.lorbedex.wolfs_artificer.model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Primitive fields such as this one stay 0 when their key is missing or null in the JSON.
     */
    public int ORDER_ID;
    public String ORDER_CODE;
    public String SERVICE_ORDERID;
    public String SERVICE_NAME;
    public String SERVICE_NO;
    public String SERVICE_TYPE;
    public int SERVICE_COUNT;
    public String MOBILE;
    public String LNG;
    public String LAT;
    public String CONTACT;
    public String ADDRESS;
    public String AREA_NO;
    public String PROVINCE_NO;
    public String CITY_NO;
    public String SUBSCRIBEDATE;
    public int SUBSCRIBESTATUS;
    public String FIRST_TIME;
    public String LAST_TIME;
    public int ORDER_STATUS;
    public float MONEY;
    public String ORDER_SOURCE;
    public String ORDER_SOURCEVALUE;
    public String IS_SIGNED;
    public String IS_DELETE;
    public String REMARK;
    public String CANCEL_REMARK;
    public String CREATE_TIME;
    public String UPDATE_TIME;
    public String UPDATE_USER;
    public String FINISH_TIMEVALUE;
    public String ORDER_TIMEVALUE;
    public String SUBSCRIBEDATEVALUE;
    public String ORDER_CANCELTIME;
    public String CODE;
    public String AreaName;
    public String CityName;
    public String ProvinceName;
    public String PRODUCT_NAME;
    public int CHECK_CODE;
    public int ID;
    public int PID;
    public String DESC;
    public int CurModel;
    public String ORDER_STATUSVALUE;
    public String ORDER_NO;
    public String ARTIFICER_NO;
    public float BASEAMOUNT;
    public float SECONDAMOUNT;
    public float ARTIFICEAMOUNT;
    public float OUTAMOUNT;
}
