/*
 * Declares one shared constant whose value is null, so any code reading it must handle null.
 */
package com.elrorex.constant;

public interface BaseConstants {
    String PLACEHOLDER = null; //占位符
}
