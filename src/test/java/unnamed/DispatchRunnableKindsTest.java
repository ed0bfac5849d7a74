/*
 * Tests DispatchRunnable kinds by building the target each kind expects, running it directly and
 * checking the state it leaves behind. Activity recreation needs the main looper idled, while the
 * other kinds are checked right after run returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import java.io.BufferedWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableKindsTest {
    public static class Plain extends Activity {
        /**
         * Static, so it counts creations across all Plain instances; the test resets it first.
         */
        static int created;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            created++;
        }
    }

    private static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    @Test
    public void recreatesOnlyALiveActivity() {
        Plain.created = 0;
        Activity finishing = Robolectric.buildActivity(Plain.class).setup().get();
        finishing.finish();
        // A finishing activity is not recreated, so the count stays at its setup's 1; a live one
        // adds its own creation and then a recreation, giving 3.
        run(0, finishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Plain.created);
        run(0, Robolectric.buildActivity(Plain.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Plain.created);
    }

    @Test
    public void smallJobs() {
        int[] runs = {0};
        PendingTask pending = new PendingTask(() -> runs[0]++);
        // Kind 1 runs the pending task and clears it, so the second run finds nothing to do.
        run(1, pending);
        run(1, pending);
        assertEquals(1, runs[0]);
        assertNull(pending.task);

        List<String> log = new ArrayList<>();
        SerialExecutor serial = new SerialExecutor(Runnable::run);
        // The nested execute runs only after the outer task finishes, giving "a", "a done", "b",
        // even on a direct executor.
        serial.execute(() -> {
            log.add("a");
            serial.execute(() -> log.add("b"));
            log.add("a done");
        });
        assertEquals(List.of("a", "a done", "b"), log);

        PendingDispatch dispatch = new PendingDispatch();
        dispatch.entries.add(new DispatchEntry(() -> dispatch.blocked = "x"));
        dispatch.entries.add(new DispatchEntry(() -> log.add("not run")));
        // The first entry sets blocked, so kind 4 stops before the second: that entry stays queued
        // and "not run" never joins the log.
        run(4, dispatch);
        assertEquals(1, dispatch.entries.size());
        assertEquals(3, log.size());

        Bundle state = new Bundle();
        RestoreHolder holder = new RestoreHolder(new RegistryOwner(), state);
        // Kind 7 hands the saved bundle to the registry and clears the holder's reference to it.
        run(7, holder);
        assertSame(state, holder.registryOwner.registry.restoredState);
        assertNull(holder.savedState);

        StringWriter out = new StringWriter();
        Flusher flusher = new Flusher(new PrintWriter(new BufferedWriter(out)));
        flusher.writer.print("x");
        // The text sits in the BufferedWriter until kind 9 flushes it through to the StringWriter.
        run(9, flusher);
        assertEquals("x", out.toString());

        Controller controller = new Controller();
        controller.setPaused(true);
        run(10, controller);
        assertFalse(controller.paused);
    }

    @Test
    public void pauseAndStopOnlyAtZero() {
        LifecycleTracker tracker = new LifecycleTracker();
        List<LifecycleEvent> events = new ArrayList<>();
        tracker.lifecycleRegistry.observers.add(events::add);
        tracker.paused = tracker.stopped = false;
        tracker.startedCount = 1;
        // With startedCount at 1, kind 11 dispatches ON_PAUSE but no ON_STOP.
        run(11, tracker);
        assertEquals(List.of(LifecycleEvent.ON_PAUSE), events);
        tracker.paused = false;
        tracker.startedCount = 0;
        tracker.resumedCount = 1;
        // A resumed count of 1 blocks the pause, so nothing is dispatched.
        run(11, tracker);
        assertEquals(1, events.size());
        tracker.resumedCount = 0;
        // With both counts at zero, ON_PAUSE and then ON_STOP fire and both flags end up set.
        run(11, tracker);
        assertEquals(List.of(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), events);
        assertTrue(tracker.paused && tracker.stopped);
    }
}
