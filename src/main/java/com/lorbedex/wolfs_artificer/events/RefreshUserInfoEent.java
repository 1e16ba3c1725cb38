/*
 * Carries no data; posting it asks subscribers to reload user info.
 */
package com.lorbedex.wolfs_artificer.events;

public class RefreshUserInfoEent {
    //刷新用户信息
}
