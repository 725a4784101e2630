/*
 * Inflates every layout id found on R.layout under Robolectric and collects each failure by name,
 * so that one broken layout does not hide the others and the test fails once, listing them all.
 */
package com.elrorex.kpm;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<String>();
        // Reflection over R.layout's public static int fields yields every layout id, and
        // getInt(null) reads each static value.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Attached to a parent so that <merge> layouts inflate too.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Throwable e) {
                // Catching Throwable records Errors as well as exceptions and lets the loop go on
                // to the remaining layouts.
                failures.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failures.size() + " layouts failed: " + failures, failures.isEmpty());
    }
}
