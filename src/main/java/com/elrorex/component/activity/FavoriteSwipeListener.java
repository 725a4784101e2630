/*
 * Forwards the swipe library's a() callback to FavoriteActivity2 by calling g() on its
 * swipeListView.
 */
package com.elrorex.component.activity;

class FavoriteSwipeListener extends com.fortysevendeg.swipelistview.a {
    final FavoriteActivity2 activity;

    FavoriteSwipeListener(FavoriteActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.swipeListView.g();
    }
}
