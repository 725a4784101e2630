package com.fortysevendeg.swipelistview;

/**
 * Stand-in for 47deg SwipeListView's BaseSwipeListViewListener (obfuscated name kept): a() is its
 * onListChanged, called when the list's adapter data changes.
 */
public class a {
	public void a() {
	}
}
