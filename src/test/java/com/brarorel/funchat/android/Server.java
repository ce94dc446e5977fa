package com.brarorel.funchat.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import chatserver.ChatServer;
import common.base.app.core.service.ServerConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test help: the chat server stand-in at the configured address, and waiting for the app. */
public final class Server {
    public static ChatServer start(int version) throws Exception {
        return serving().release("com.brarorel.funchat.android", version, "Version " + version, "https://example.org/v" + version)
                .start();
    }

    /** The server at the configured address, with no app released to it. */
    public static ChatServer serving() throws Exception {
        return new ChatServer(Uri.parse(ServerConfig.getInstance().getServerUrl()).getPort());
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
