package com.melreza.budget;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import budgetserver.BudgetServer;
import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/**
 * Test helper: one server replacement for the test JVM, with the app pointed at it, and a wait
 * that runs the main looper until the answer of a call has arrived.
 */
public final class Server {
    private static BudgetServer server;

    public static synchronized BudgetServer get() {
        // ButterKnife's debounce flag is static and turned back on by a posted runnable; a test
        // that ends right after a click drops that post with its looper, so each test starts
        // with clicks enabled.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            server = BudgetServer.start(0);
        }
        AppConfig.API_HOST = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Server() {
    }
}
