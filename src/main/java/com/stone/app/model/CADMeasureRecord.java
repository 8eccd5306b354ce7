package com.stone.app.model;

/**
 * 测量记录
 */
public class CADMeasureRecord {

}
