package com.stone.app.model;

/**
 * 升级信息
 */
public class AppUpdateInfo {

}
