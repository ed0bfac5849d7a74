/*
 * Drives recordUssd through scripted dialogs and checks what it records, then tests UssdSession2's
 * label choice and test-number matching directly. reply imitates a user typing and pressing Send:
 * a text-changed event followed by a click event.
 */
package unnamed;

import static android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
import static android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UssdRecorderTest extends UssdDialogs {
    void reply(String typed) {
        event(TYPE_VIEW_TEXT_CHANGED, typed);
        event(TYPE_VIEW_CLICKED, "Send");
    }

    @Test
    public void recordsTypedChoicesAndTestNumberUntilFinalReply() {
        call("recordUssd", "code", "*544#", "testPhone", "+254 712 345 678");
        // The # in the code is percent-encoded as %23 in the dialed URI.
        assertEquals("tel:*544%23", shadowOf(app).getNextStartedActivity().getDataString());
        show("Choose:\n1. Data\n2. SMS", true);
        reply("1");
        show("USSD code running...", false);
        show("1. Daily 500MB\n2. Daily 1GB", true);
        event(TYPE_VIEW_TEXT_CHANGED, "2");
        // Typing 2 and then pressing Cancel is not recorded, so the later 2 appears only once in
        // steps. The progress screen adds no step.
        event(TYPE_VIEW_CLICKED, "Cancel");
        reply("2");
        show("Enter phone number", true);
        reply("0712345678");
        assertNull(answer);
        show("Request received", false);
        // Nothing is answered while dialogs take input. The first dialog without a field is taken
        // as the final reply, and its OK button is pressed. The test number is stored as {number},
        // and each label is the matching menu line or the prompt.
        assertTrue(clicked(send));
        assertEquals(true, get("ok"));
        assertEquals("Request received", get("finalReply"));
        assertEquals(steps("1", "1. Data", "2", "2. Daily 1GB", "{number}", "Enter phone number"), get("steps"));
    }

    @Test
    public void stopsAfterThreeMinutesWithoutANewScreen() {
        call("recordUssd", "code", "*544#", "testPhone", "0712345678");
        ShadowLooper.idleMainLooper(100, SECONDS);
        show("1. Data\n2. SMS", true);
        // The limit counts from the last screen. 100 s plus 179 s is already past three minutes
        // from the call, yet the error arrives only 180 s after the menu.
        ShadowLooper.idleMainLooper(179, SECONDS);
        assertNull(answer);
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(false, get("ok"));
        assertEquals("Nothing happened for 3 minutes, so recording stopped.", get("error"));
    }

    @Test
    public void pickReplyAndPhoneMatch() {
        assertEquals("2. SMS", UssdSession2.pickReply("2", "Choose:\n1. Data\n2. SMS"));
        assertEquals("Enter amount", UssdSession2.pickReply("50", "Enter amount"));
        // When no line starts with the typed number, the last line is the label.
        assertEquals("Enter amount", UssdSession2.pickReply("5", "Invalid input\nEnter amount"));
        UssdSession2 recording = new UssdSession2("+254 712 345 678", result);
        assertTrue(recording.matchesPhoneNumber("0712 345 678"));
        assertTrue(recording.matchesPhoneNumber("+254712345678"));
        assertFalse(recording.matchesPhoneNumber("0712 345 679"));
        // The same number written with spaces, with +254 or with a leading 0 matches, but one
        // changed digit does not. A test number of 12345678 matches nothing, not even itself.
        assertFalse(new UssdSession2("12345678", result).matchesPhoneNumber("12345678"));
    }
}
