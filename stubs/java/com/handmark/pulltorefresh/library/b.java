package com.handmark.pulltorefresh.library;

import android.widget.ScrollView;

/** Stand-in for the modified PullToRefresh build's scroll listener of a_2 (obfuscated name kept). */
public interface b {
	void a(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
