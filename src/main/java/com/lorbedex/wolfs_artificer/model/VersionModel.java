/*
 * Gson target for version data; VERSION_CODE is an int, the rest are strings.
 */
package com.lorbedex.wolfs_artificer.model;

public class VersionModel {
    public String IS_STRONG;
    public String VERSION_ID;
    public String VERSION_CONTENT;
    public int VERSION_CODE;
}
