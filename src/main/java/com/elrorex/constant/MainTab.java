/*
 * Five constants whose ordinal() follows declaration order, from HOME at 0 to CENTER at 4.
 */
package com.elrorex.constant;

/**
 * 描述：主Activity tab
 */
public enum MainTab {
    HOME,
    SPECIAL,
    COMMUNITY,
    SHOPPINGCAR,
    CENTER
}
