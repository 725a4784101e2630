/*
 * Opens a fixed web address through an ACTION_VIEW intent, started from the owning fragment when
 * the photo in the type-3 layout is tapped.
 */
package com.elrorex.component.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SakuraPhotoClickListener implements View.OnClickListener {
    final SakuraFragment owner;

    SakuraPhotoClickListener(SakuraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://720yun.com/t/da2jrOywey1");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        owner.startActivity(intent);
    }
}
