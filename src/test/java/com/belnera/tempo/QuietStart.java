package com.belnera.tempo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.Map;

/**
 * Run by Robolectric before each test sets up its application (META-INF/services names it): waits until the
 * calls that the last test's screens still had on their way to the backend (OkHttp and Volley) have answered, so
 * that their answers are posted to the main looper before Robolectric empties it, and none reaches this test.
 */
public final class QuietStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        long end = System.nanoTime() + 15_000_000_000L;
        while (busy() && System.nanoTime() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether some thread is running a call: OkHttp's asynchronous call, or Volley's network request. */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("okhttp3.RealCall$AsyncCall")
                        || name.equals("com.android.volley.toolbox.BasicNetwork") && frame.getMethodName().equals("performRequest")) {
                    return true;
                }
            }
        }
        return false;
    }
}
