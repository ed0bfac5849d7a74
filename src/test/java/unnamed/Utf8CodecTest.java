/*
 * Tests Utf8Codec in the two modes built in CODECS: encoding into a byte range, strict decoding,
 * and the errors each raises. It also covers two static helpers on the class, the
 * accessibility-service check and setLightSystemBars. clearService clears the static service
 * instance after every test so it cannot leak into others.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;

import com.example.bingwa_app.UssdAccessibilityService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPhoneWindow;

@RunWith(RobolectricTestRunner.class)
public class Utf8CodecTest {
    private static final Utf8Codec[] CODECS = {new Utf8Codec(0), new Utf8Codec(1)};

    /**
     * The cast keeps the low eight bits, so bytes from 0x80 up can be written as ints.
     */
    private static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) out[i] = (byte) v[i];
        return out;
    }

    @After
    public void clearService() {
        UssdAccessibilityService.instance = null;
    }

    @Test
    public void roundTripsInBothModes() throws Exception {
        for (Utf8Codec codec : CODECS) {
            for (String text : new String[]{"ok 12", "é", "€", "😀", "aé€😀z"}) {
                byte[] expected = text.getBytes(StandardCharsets.UTF_8);
                byte[] out = new byte[20];
                // Text goes in from index 2 with 18 bytes of room, and the result is the index
                // after the last byte written. For "€" that is 2 + 3 = 5.
                int end = codec.encodeUtf8(text, out, 2, 18);
                assertEquals(2 + expected.length, end);
                assertArrayEquals(expected, Arrays.copyOfRange(out, 2, end));
                // Decoding takes a start and a byte count, not an end index.
                assertEquals(text, codec.decodeUtf8(out, 2, expected.length));
            }
        }
    }

    @Test
    public void decodeRejectsMalformed() {
        byte[][] bad = {b(0x80), b(0xC0, 0x80), b(0xE0, 0x80, 0x80),
                b(0xF0, 0x80, 0x80, 0x80), b(0xED, 0xA0, 0x80), b(0xF4, 0x90, 0x80, 0x80),
                b(0xC3), b(0xE2, 0x82), b(0xF0, 0x9F, 0x98), b(0xC3, 0x41)};
        for (Utf8Codec codec : CODECS) {
            for (byte[] bytes : bad) {
                // Every array must throw in both modes. Its text is the assertion message, so a
                // failing case can be told apart.
                assertThrows(Arrays.toString(bytes), InvalidEncodingException.class,
                        () -> codec.decodeUtf8(bytes, 0, bytes.length));
            }
        }
    }

    @Test
    public void encodeReportsUnpairedSurrogateAndFullBuffer() {
        for (Utf8Codec codec : CODECS) {
            byte[] out = new byte[8];
            // The message gives the lone surrogate's index and the string length. At index 1 a
            // high surrogate lacks a following low one, and at index 2 a low surrogate lacks a
            // preceding high one.
            assertEquals("Unpaired surrogate at index 1 of 3", assertThrows(UnpairedSurrogateException.class,
                    () -> codec.encodeUtf8("a\uD800b", out, 0, 8)).getMessage());
            assertEquals("Unpaired surrogate at index 2 of 3", assertThrows(UnpairedSurrogateException.class,
                    () -> codec.encodeUtf8("ab\uDC00", out, 0, 8)).getMessage());
            // Too little room still names the lone surrogate first.
            assertThrows(UnpairedSurrogateException.class, () -> codec.encodeUtf8("\uD800", out, 0, 2));
            // Too little room throws ArrayIndexOutOfBoundsException: "abc" needs 3 bytes in 2,
            // "é€" needs 2 + 3 = 5 in 4, and the emoji needs 4 in 3.
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> codec.encodeUtf8("abc", out, 0, 2));
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> codec.encodeUtf8("é€", out, 0, 4));
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> codec.encodeUtf8("😀", out, 0, 3));
        }
    }

    @Test
    public void serviceCheck() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Utf8Codec.isAccessibilityServiceEnabled(context));
        String key = "enabled_accessibility_services";
        Settings.Secure.putString(context.getContentResolver(), key, "a.b/a.b.S:"
                + (context.getPackageName() + "/com.example.bingwa_app.UssdAccessibilityService").toUpperCase()
                + ":c.d/c.d.T");
        // The setting is a colon-separated list of package/class entries. The upper-cased entry
        // for this app still counts, so the comparison ignores case.
        assertTrue(Utf8Codec.isAccessibilityServiceEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), key, "a.b/a.b.S:c.d/c.d.T");
        assertFalse(Utf8Codec.isAccessibilityServiceEnabled(context));
        UssdAccessibilityService.instance = new UssdAccessibilityService();
        // A live service instance counts as enabled even when the setting does not list it.
        assertTrue(Utf8Codec.isAccessibilityServiceEnabled(context));
    }

    @Test
    public void setLightSystemBarsSwitchesDecorFitting() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        ShadowPhoneWindow shadow = Shadow.extract(window);
        Utf8Codec.setLightSystemBars(window, false);
        // false turns decor fitting off, and true turns it back on.
        assertFalse(shadow.getDecorFitsSystemWindows());
        Utf8Codec.setLightSystemBars(window, true);
        assertTrue(shadow.getDecorFitsSystemWindows());
    }
}
