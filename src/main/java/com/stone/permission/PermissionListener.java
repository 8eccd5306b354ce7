/*
 * Callback pair that receives the outcome of a permission request made through PermissionsUtil.
 */
package com.stone.permission;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
