/*
 * Drives runUssd, which dials a code and answers each menu dialog from a list of recorded steps.
 * typed reads what the service put into the reply field, and sent checks that a reply was both
 * typed and submitted. The tests cover refusals before dialing, menus whose numbers moved, retries
 * after rejections, failure replies, ambiguity, dry runs and a missing final reply.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.example.bingwa_app.UssdAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UssdRunTest extends UssdDialogs {
    String typed() {
        // Returns the text argument of the first performed action with id 0x200000 on the field,
        // or null when none was performed.
        return shadowOf(field).getPerformedActionsWithArgs().stream().filter(p -> p.first == 0x200000)
                .map(p -> p.second.getCharSequence("ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE").toString())
                .findFirst().orElse(null);
    }

    boolean sent(String reply) {
        return reply.equals(typed()) && clicked(send);
    }

    void run(Object... args) {
        call("runUssd", args);
    }

    @Test
    public void refusesBadStartsAndAnswersNoSim() {
        run("code", " ");
        // The early refusals go through error, so answer holds only a code. The causes are a blank
        // code, a denied CALL_PHONE permission, no service instance, and a setup already requested
        // while the service is listed as enabled.
        assertEquals("bad_args", answer);
        shadowOf(app).denyPermissions("android.permission.CALL_PHONE");
        run("code", "*544#");
        assertEquals("no_permission", answer);
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        UssdAccessibilityService.instance = null;
        run("code", "*544#");
        assertEquals("no_service", answer);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                new ComponentName(app, UssdAccessibilityService.class).flattenToString());
        UssdAccessibilityService.setupRequested = true;
        run("code", "*544#");
        assertEquals("busy", answer);
        UssdAccessibilityService.setupRequested = false;
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        run("code", "*544#", "slot", 2);
        // A missing SIM comes back through success with an error entry. The call asks for slot 2
        // and index 1 is marked absent, so slots in the call count from 1.
        assertEquals("There is no SIM card in slot 2 of this phone.", get("error"));
    }

    @Test
    public void twoStepRunTypesEachStepAndAnswersOk() {
        run("code", "*544#", "tracer", true, "steps", steps("1", "1. Data bundles", "2", "2. Daily 1GB"));
        assertEquals("tel:*544%23", shadowOf(app).getNextStartedActivity().getDataString());
        show("Choose:\n1. Data bundles\n2. SMS", true);
        assertTrue(sent("1"));
        show("1. Daily 500MB\n2. Daily 1GB", true);
        assertTrue(sent("2"));
        show("You bought Daily 1GB", false);
        assertTrue(clicked(send));
        assertEquals(true, get("ok"));
        assertEquals("You bought Daily 1GB", get("finalReply"));
        assertEquals(steps("1", "1. Data bundles", "2", "2. Daily 1GB"), get("steps"));
    }

    @Test
    public void movedWordsAreFollowedAndCapped() {
        run("code", "*544#", "tracer", true, "maxSwitches", 1, "steps", steps("3", "3. Daily 1GB", "1", "1. Weekly 5GB"));
        show("1. Daily 500MB\n4. Daily 1GB", true);
        // "Daily 1GB", recorded under 3, now sits under 4, so 4 is sent and counted as one switch.
        // The next label has moved as well, which would exceed maxSwitches 1, so nothing is typed
        // and the dialog is cancelled.
        assertTrue(sent("4"));
        show("1. Monthly\n2. Weekly 5GB", true);
        assertNull(typed());
        assertTrue(clicked(cancel));
        assertEquals("Menu words moved more than 1 times; stopped.", get("error"));
        assertEquals(1, get("switches"));
    }

    @Test
    public void rejectedStepIsRetriedThenGivenUp() {
        run("code", "*544#", "tracer", true, "steps", steps("2", "2. Bundles", "1", "1. Daily"));
        show("1. Airtime\n2. Bundles", true);
        assertTrue(sent("2"));
        // Each of the first two rejections resends step 1 by its label, now under 1. The third
        // rejection ends the run, and the error lists the menu lines joined by " | ".
        for (String invalid : new String[]{"Invalid choice", "Invalid input"}) {
            show(invalid + "\n1. Bundles\n2. Other", true);
            assertTrue(sent("1"));
        }
        show("Invalid option\n1. Bundles\n2. Other", true);
        assertNull(typed());
        assertEquals("Step 1 (2) was rejected and \"bundles\" is not on this menu. Menu: Invalid option | 1. Bundles | 2. Other",
                get("error"));
    }

    @Test
    public void stopsOnFailureWordMissingWordsAndAmbiguity() {
        run("code", "*544#", "tracer", true, "steps", steps("1", "1. Data", "2", "2. Daily"));
        show("1. Data\n2. SMS", true);
        show("Request failed", false);
        assertEquals("Step 1 did not work. The carrier said: \"Request failed\"", get("error"));
        // The same service runs again here. Each call clears answer, so each error belongs to its
        // own run.
        run("code", "*544#", "tracer", true, "steps", steps("1", "1. Data bundles"));
        show("1. Airtime\n2. SMS", true);
        assertEquals("Step 1: \"data bundles\" is no longer on the menu, so nothing more was sent. Menu: 1. Airtime | 2. SMS",
                get("error"));
        run("code", "*544#", "tracer", true, "steps", steps("3", "3. Daily bundle"));
        show("1. Daily bundle now\n2. Daily bundle here\n3. Airtime", true);
        // The two daily bundle lines both look like the label while 3 now names Airtime, so
        // nothing is typed.
        assertNull(typed());
        assertEquals("Step 1: both 1. Daily bundle now and 2. Daily bundle here look like \"daily bundle\", so it stopped rather than guess.",
                get("error"));
    }

    @Test
    public void dryRunNeverTypesLastStepAndLateReplyIsPending() {
        run("code", "*544#", "dryRun", true, "steps", steps("1", "1. Data", "2", "2. Daily 1GB"));
        show("1. Data\n2. SMS", true);
        assertTrue(sent("1"));
        show("1. Daily 500MB\n2. Daily 1GB", true);
        // In a dry run the last step is only looked up on the menu, and the run succeeds without
        // typing it.
        assertNull(typed());
        assertEquals(true, get("ok"));
        assertEquals("Checked the last step (2. Daily 1GB) on the menu but did not send it, so nothing was bought.",
                get("finalReply"));
        run("code", "*544#", "steps", steps("1", "1. Data"));
        show("1. Data\n2. SMS", true);
        assertTrue(sent("1"));
        ShadowLooper.idleMainLooper(120_000, MILLISECONDS);
        // 120 s with no dialog after the last step is sent cancels the open dialog, and the reply
        // reports finalStepSent as true.
        assertTrue(clicked(cancel));
        assertEquals(true, get("finalStepSent"));
        assertTrue(((String) get("error")).startsWith("The carrier gave no final reply after the last step"));
    }
}
