/*
 * Keeps UTF-8 as a shared constant in a class that cannot be instantiated.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets.
 */
public final class EncodingConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private EncodingConstants() {
    }
}
