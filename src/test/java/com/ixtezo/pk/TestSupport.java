package com.ixtezo.pk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtezo.pk.server.StandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in server on a free port, and running the main looper until a condition holds. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the site and YouTube settings at it. */
    public static StandInServer startServer() throws IOException {
        StandInServer server = StandInServer.start(0);
        AppConfig.siteUrl = server.url();
        AppConfig.youtubeApiUrl = server.url() + "youtube/v3/";
        return server;
    }

    /** Runs the main looper, letting background work finish, until done holds; fails after ten seconds. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
