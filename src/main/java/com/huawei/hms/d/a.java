/*
 * Base for a modal alert dialog shown over an activity. Subclasses supply the title, message,
 * positive and negative texts, and a null text leaves that part out. Showing stores the activity
 * and a listener, builds the dialog and hooks up cancel and back-key handling. d() and c() forward
 * to the listener's a and b.
 */
package com.huawei.hms.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.mob.pushsdk.base.PLog;

public abstract class a {
    private Activity a;
    private AlertDialog b;
    private f c;

    private static int e(Context context) {
        if (context == null) {
            return 0;
        }
        // Returns 0 when the EMUI theme resource is absent, and also for a null context.
        return context.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
    }

    protected AlertDialog a(Activity activity) {
        // Uses the stored activity, not the argument, so it relies on a(Activity, f) having set it
        // first.
        AlertDialog.Builder builder = new AlertDialog.Builder(e(), f());
        String title = c(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        String message = a((Context) activity);
        if (message != null) {
            builder.setMessage(message);
        }
        String positive = b(activity);
        if (positive != null) {
            builder.setPositiveButton(positive, new b(this));
        }
        String negative = d(activity);
        if (negative != null) {
            builder.setNegativeButton(negative, new c(this));
        }
        return builder.create();
    }

    protected abstract String a(Context context);

    public void a() {
        if (this.b != null) {
            this.b.cancel();
        }
    }

    public void a(Activity activity, f listener) {
        // Both are stored even when the method then returns early, so a dialog from an earlier
        // call stays in b.
        this.a = activity;
        this.c = listener;
        if (this.a == null || this.a.isFinishing()) {
            PLog.getInstance().d("MobPush-HUAWEI: In show, The activity is null or finishing.");
            return;
        }
        this.b = a(this.a);
        // Outside touches don't close it; e cancels it through a() when the back key is released.
        this.b.setCanceledOnTouchOutside(false);
        this.b.setOnCancelListener(new d(this));
        this.b.setOnKeyListener(new e(this));
        this.b.show();
    }

    protected abstract String b(Context context);

    public void b() {
        if (this.b != null) {
            // Unlike cancel in a(), dismiss does not fire the cancel listener.
            this.b.dismiss();
        }
    }

    protected abstract String c(Context context);

    protected void c() {
        if (this.c != null) {
            this.c.b(this);
        }
    }

    protected abstract String d(Context context);

    protected void d() {
        if (this.c != null) {
            this.c.a(this);
        }
    }

    protected Activity e() {
        return this.a;
    }

    // 0 keeps the context's EMUI theme; 3 falls back to the Holo light theme
    protected int f() {
        // An SDK below 16 also forces 3, even when the theme exists.
        if (e(this.a) == 0 || Build.VERSION.SDK_INT < 16) {
            return 3;
        }
        return 0;
    }
}
