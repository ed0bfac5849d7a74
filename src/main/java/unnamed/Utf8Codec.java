package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.example.bingwa_app.UssdAccessibilityService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * UTF-8 decoding and encoding over byte arrays in two modes chosen by mode, plus static Android
 * helpers that do not use mode.
 */
public final class Utf8Codec {
    // 0 works on the array directly; any other value goes through the String/unsafe paths
    public final int mode;

    public Utf8Codec(int i) {
        this.mode = i;
    }

    /**
     * True when the service instance is live. Otherwise the secure setting is searched for this
     * component's flattened name, ignoring case. A null setting gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        boolean bindStarted = false;
        if (UssdAccessibilityService.instance == null) {
            String id = new ComponentName(context, UssdAccessibilityService.class).flattenToString();
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            if (string != null) {
                // The setting holds colon-separated flattened component names.
                List entries = StringUtils.split(string, String.valueOf(new char[]{':'}[0]));
                if (!entries.isEmpty()) {
                    Iterator it = entries.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String entry = (String) it.next();
                        if (entry != null && entry.equalsIgnoreCase(id)) {
                            bindStarted = true;
                            break;
                        }
                    }
                }
            }
        } else {
            bindStarted = true;
        }
        return bindStarted;
    }

    /**
     * From API 35 and from API 30 the work is delegated. Below 30, true clears bits 0x700 of the
     * decor view's system UI visibility and false sets them, leaving all other bits unchanged.
     */
    public static void setLightSystemBars(Window window, boolean light) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            SystemBarCompat.setLightBarsApi35(window, light);
        } else if (sdk >= 30) {
            SystemBarCompat.setLightBarsApi30(window, light);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
        }
    }

    /**
     * Decodes size bytes starting at index. Malformed, truncated, overlong or surrogate-encoding
     * input throws InvalidEncodingException instead of being replaced.
     */
    public final String decodeUtf8(byte[] bytes, int index, int size) throws InvalidEncodingException {
        switch (this.mode) {
            case 0: {
                // The OR is negative if index, size or the bytes left after the range is negative.
                // Example: length 10, index 8, size 4 gives 10-8-4 = -2.
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                            Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                }
                int limit = index + size;
                // size chars always suffice: each byte yields at most one char, and a four-byte
                // sequence yields only two.
                char[] chars = new char[size];
                int count = 0;
                // Leading ASCII run
                while (index < limit) {
                    byte b = bytes[index];
                    if (b < 0) {
                        break;
                    }
                    index++;
                    chars[count] = (char) b;
                    count++;
                }
                while (index < limit) {
                    int next = index + 1;
                    byte byte1 = bytes[index];
                    if (byte1 >= 0) {
                        chars[count] = (char) byte1;
                        count++;
                        while (next < limit) {
                            byte b = bytes[next];
                            if (b < 0) {
                                break;
                            }
                            next++;
                            chars[count] = (char) b;
                            count++;
                        }
                        index = next;
                        continue;
                    }
                    // Signed bytes below -32 are 0x80..0xDF. Continuation bytes 0x80..0xBF and
                    // overlong leads 0xC0/0xC1 land here too, and the byte1 < -62 test rejects
                    // them.
                    if (byte1 < -32) {
                        // Two-byte sequence
                        if (next >= limit) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        index += 2;
                        byte byte2 = bytes[next];
                        if (byte1 < -62 || Utf8Bytes.isNotTrailingByte(byte2)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        // Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
                        chars[count] = (char) (byte2 & 0x3f | (byte1 & 0x1f) << 6);
                        count++;
                        continue;
                    }
                    if (byte1 < -16) {
                        // Three-byte sequence
                        if (next >= limit - 1) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        byte byte2 = bytes[next];
                        byte byte3 = bytes[index + 2];
                        index += 3;
                        // Lead E0 needs byte2 >= 0xA0 to reject overlong forms. Lead ED needs
                        // byte2 < 0xA0 so that U+D800..U+DFFF is never produced.
                        if (Utf8Bytes.isNotTrailingByte(byte2) || byte1 == -32 && byte2 < -96
                                || byte1 == -19 && byte2 >= -96 || Utf8Bytes.isNotTrailingByte(byte3)) {
                            throw InvalidEncodingException.invalidUtf8();
                        }
                        chars[count] = (char) ((byte2 & 0x3f) << 6 | (byte1 & 0xf) << 12 | byte3 & 0x3f);
                        count++;
                        continue;
                    }
                    // Four-byte sequence, written as a surrogate pair
                    if (next >= limit - 2) {
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    byte byte2 = bytes[next];
                    byte byte3 = bytes[index + 2];
                    byte byte4 = bytes[index + 3];
                    index += 4;
                    // The shifted lead plus byte2 + 112 falls outside 0..2^30-1 for leads above
                    // F4, for F0 with byte2 below 0x90 (overlong), and for F4 with byte2 of 0x90
                    // or more (above U+10FFFF).
                    if (Utf8Bytes.isNotTrailingByte(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0
                            || Utf8Bytes.isNotTrailingByte(byte3) || Utf8Bytes.isNotTrailingByte(byte4)) {
                        throw InvalidEncodingException.invalidUtf8();
                    }
                    int codePoint = (byte2 & 0x3f) << 12 | (byte1 & 7) << 18 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
                    // 55232 is 0xD800 - (0x10000 >> 10). Example: U+1F600 gives 0x7D + 0xD7C0 =
                    // 0xD83D, then 0x200 + 0xDC00 = 0xDE00.
                    chars[count] = (char) ((codePoint >>> 10) + 55232);
                    chars[count + 1] = (char) ((codePoint & 0x3ff) + 56320);
                    count += 2;
                }
                return new String(chars, 0, count);
            }
            default: {
                // This constructor substitutes U+FFFD for malformed input rather than throwing.
                String str = new String(bytes, index, size, EncodingConstants.UTF_8);
                // A replacement character is only accepted if it was really in the input
                if (str.indexOf('\uFFFD') < 0 || Arrays.equals(str.getBytes(EncodingConstants.UTF_8), Arrays.copyOfRange(bytes, index, size + index))) {
                    return str;
                }
                throw InvalidEncodingException.invalidUtf8();
            }
        }
    }

    /**
     * Writes into out from offset, within size bytes. Returns the position after the last byte
     * written, not a byte count.
     */
    public final int encodeUtf8(String text, byte[] out, int offset, int size) {
        switch (mode) {
            case 0: {
                int charCount = text.length();
                int limit = size + offset;
                int i;
                // Leading ASCII run
                for (i = 0; i < charCount; i++) {
                    int position = i + offset;
                    if (position >= limit) {
                        break;
                    }
                    char c = text.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    out[position] = (byte) c;
                }
                int position;
                // When the ASCII run stops because space ran out, the loop below finds no room and
                // throws.
                if (i == charCount) {
                    position = offset + charCount;
                } else {
                    position = offset + i;
                    for (; i < charCount; i++) {
                        char c = text.charAt(i);
                        if (c < '\u0080' && position < limit) {
                            out[position] = (byte) c;
                            position++;
                        } else if (c < '\u0800' && position <= limit - 2) {
                            // Only the low 8 bits survive the cast, so 0x3C0 acts as the 0xC0 lead
                            // marker. Example: 0xE9 gives C3 A9.
                            out[position] = (byte) (c >>> 6 | 0x3c0);
                            out[position + 1] = (byte) (c & 0x3f | 0x80);
                            position += 2;
                        } else {
                            // Reached for any surrogate, or when fewer than three bytes remain.
                            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                                // With four bytes free, a surrogate must be a high char followed
                                // by its low char. Both are consumed and written as four bytes.
                                if (position <= limit - 4) {
                                    int nextIndex = i + 1;
                                    if (nextIndex != text.length()) {
                                        char low = text.charAt(nextIndex);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            out[position] = (byte) (codePoint >>> 18 | 0xf0);
                                            out[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            out[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            out[position + 3] = (byte) (codePoint & 0x3f | 0x80);
                                            position += 4;
                                            i = nextIndex;
                                            continue;
                                        }
                                        i = nextIndex;
                                    }
                                    throw new UnpairedSurrogateException(nextIndex - 1, charCount);
                                }
                                // With too little room, a lone surrogate is reported in preference
                                // to the space error.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = i + 1;
                                    if (nextIndex == text.length() || !Character.isSurrogatePair(c, text.charAt(nextIndex))) {
                                        throw new UnpairedSurrogateException(i, charCount);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                            }
                            // 0x1E0 truncates to the 0xE0 lead marker. Example: U+20AC gives E2 82
                            // AC.
                            out[position] = (byte) (c >>> 12 | 0x1e0);
                            out[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            out[position + 2] = (byte) (c & 0x3f | 0x80);
                            position += 3;
                        }
                    }
                }
                return position;
            }
            default: {
                long position = offset;
                long limit = size + position;
                int charCount = text.length();
                // Because charCount <= size, the ASCII run below can write one byte per char with
                // no limit check. Later multi-byte writes are still checked against limit.
                if (charCount > size || out.length - size < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + text.charAt(--charCount) + " at index " + (offset + size));
                }
                int i = 0;
                // Leading ASCII run
                while (i < charCount) {
                    char c = text.charAt(i);
                    if (c >= '\u0080') {
                        break;
                    }
                    UnsafeAccess.putByte(out, position, (byte) c);
                    i++;
                    position += 1L;
                }
                if (i != charCount) {
                    for (; i < charCount; i++) {
                        char c = text.charAt(i);
                        if (c < '\u0080' && position < limit) {
                            UnsafeAccess.putByte(out, position, (byte) c);
                            position += 1L;
                        } else if (c < '\u0800' && position <= limit - 2L) {
                            UnsafeAccess.putByte(out, position, (byte) (c >>> 6 | 0x3c0));
                            UnsafeAccess.putByte(out, position + 1L, (byte) (c & 0x3f | 0x80));
                            position += 2L;
                        } else {
                            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                                int current = i;
                                if (position <= limit - 4L) {
                                    i = current + 1;
                                    if (i != charCount) {
                                        char low = text.charAt(i);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            UnsafeAccess.putByte(out, position, (byte) (codePoint >>> 18 | 0xf0));
                                            UnsafeAccess.putByte(out, position + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                            UnsafeAccess.putByte(out, position + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                            UnsafeAccess.putByte(out, position + 3L, (byte) (codePoint & 0x3f | 0x80));
                                            position += 4L;
                                            continue;
                                        }
                                    } else {
                                        i = current;
                                    }
                                    throw new UnpairedSurrogateException(current, charCount);
                                }
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int nextIndex = current + 1;
                                    if (nextIndex == charCount || !Character.isSurrogatePair(c, text.charAt(nextIndex))) {
                                        throw new UnpairedSurrogateException(current, charCount);
                                    }
                                }
                                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                            }
                            UnsafeAccess.putByte(out, position, (byte) (c >>> 12 | 0x1e0));
                            UnsafeAccess.putByte(out, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                            UnsafeAccess.putByte(out, position + 2L, (byte) (c & 0x3f | 0x80));
                            position += 3L;
                        }
                    }
                }
                return (int) position;
            }
        }
    }
}
