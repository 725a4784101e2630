/*
 * Drives RushBuyCountDownTimerView by hand, with setTime followed by onTimerTick, and reads the
 * HH:MM:SS text and whether the listener fired at zero.
 */
package com.elrorex.component.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RushBuyCountDownTimerViewTest {

    @Test
    public void ticksDownAndCallsTheListenerAtZero() {
        RushBuyCountDownTimerView view = new RushBuyCountDownTimerView(RuntimeEnvironment.getApplication(), null);
        final boolean[] ended = {false};
        view.setCountDownTimerListener(new OnUpdateListener() {
            @Override
            public void onUpdate() {
                ended[0] = true;
            }
        });
        // With 0, 0, 1, 30, 5 the text reads 01:30:05, and one tick removes one second.
        view.setTime(0, 0, 1, 30, 5);
        assertEquals("01:30:05", view.getText().toString());
        view.start();
        view.onTimerTick();
        assertEquals("01:30:04", view.getText().toString());

        // 0, 1, 0, 0, 1 minus one second prints 24:00:00, so the hours shown include the value in
        // the second position.
        view.setTime(0, 1, 0, 0, 1);
        view.onTimerTick();
        assertEquals("24:00:00", view.getText().toString());
        // With one second left, a tick reaches 00:00:00 and calls onUpdate.
        view.setTime(0, 0, 0, 0, 1);
        view.onTimerTick();
        assertEquals("00:00:00", view.getText().toString());
        assertTrue(ended[0]);
    }
}
