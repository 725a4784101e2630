/*
 * Three constants, with ordinal() 0 for NOUPDATE, 1 for SELECTUPDATE and 2 for MUSTUPDATE.
 */
package com.elrorex.constant;

/**
 * 版本号 更新类型
 */
public enum UpdateType {
    NOUPDATE,SELECTUPDATE,MUSTUPDATE
}
