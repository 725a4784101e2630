/*
 * Declares an empty final class with no members or behavior.
 */
package com.elrorex.kpm;

public final class Placeholder {
}
