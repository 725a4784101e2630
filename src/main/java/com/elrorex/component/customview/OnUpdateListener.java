/*
 * Single no-argument callback that signals an update to its implementer.
 */
package com.elrorex.component.customview;

public interface OnUpdateListener
{
	public	void onUpdate();

}
