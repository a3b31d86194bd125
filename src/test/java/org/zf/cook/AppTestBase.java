package org.zf.cook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in APIs on this machine, with the app's fixed addresses
 * pointed at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, so each test gets its own server without clashing.
        server = ApiServer.start(0);
        System.setProperty("okgo.redirect", "http://127.0.0.1:" + server.port());
        // This static flag outlives a test; resetting it means steps unlocked in one test start
        // locked in the next.
        Constants.isUnlock = false;
    }

    @After
    public void stopServer() {
        // answers still on their way would reach the next test's main thread
        waitFor(() -> OkGo.getInstance().calls.isEmpty());
        server.stop();
        System.clearProperty("okgo.redirect");
    }

    /** Points the app's addresses at a new server on this machine that answers every request with body. */
    protected static HttpServer redirectTo(String body) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", exchange -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, b.length);
            exchange.getResponseBody().write(b);
            exchange.close();
        });
        s.start();
        // This replaces the base server's address until it is cleared after the test; the caller
        // stops the returned server.
        System.setProperty("okgo.redirect", "http://127.0.0.1:" + s.getAddress().getPort());
        return s;
    }

    /** Runs the main thread until the condition holds, as network answers come in. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of 10ms, about 5 seconds. The sleep lets network threads answer, then
        // idling runs what they posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the app asked for last, checking its class. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextIntent();
        // A null intent fails here, with its text as the message, instead of throwing on
        // getComponent.
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected static Intent nextIntent() {
        // Each call takes the next started intent off the queue and returns null once none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View row(RecyclerView list, int position) {
        // Only laid-out rows have a holder; any other position throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag on the view by dy pixels (positive pulls down). */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10ms apart, each a tenth further. For dy 600 that is 60px a step, and the
        // finger lifts at 120ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
