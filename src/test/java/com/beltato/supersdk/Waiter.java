/*
 * Polls a test condition up to 1000 times, draining Robolectric's main looper before each check so
 * replies posted from request threads run, and sleeping 10 ms between checks; fails after roughly
 * ten seconds.
 */
package com.beltato.supersdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Runs the main looper until a condition holds, while the SDK's requests answer from their threads.
 */
public final class Waiter {

    public interface Condition {
        boolean holds();
    }

    public static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
