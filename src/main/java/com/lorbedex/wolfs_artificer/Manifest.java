/*
 * Holds one permission name string as a constant, nested under a permission class.
 */
package com.lorbedex.wolfs_artificer;

public final class Manifest {
    public static final class permission {
        public static final String wolfs_artificer = "getui.permission.GetuiService.com.lorbedex.wolfs_artificer";
    }
}
