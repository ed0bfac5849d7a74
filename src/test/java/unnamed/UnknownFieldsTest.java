/*
 * Tests how unknown protobuf fields are gathered into an UnknownFieldSetLite. reader wraps raw
 * bytes in a CodedInputStream behind a FieldReader. readAll calls readFieldNumber and then
 * mergeOneField, in that order, into a set taken from a fresh ProtoMessage. Results are read from
 * the set's count, tags and values arrays. Failures must arrive as InvalidEncodingException with a
 * given message.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import org.junit.Test;

public class UnknownFieldsTest {

    private static FieldReader reader(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) {
            // The cast keeps the low eight bits, so bytes from 0x80 up can be written as ints.
            b[i] = (byte) bytes[i];
        }
        return new FieldReader(CodedInputStream.newInstance(b));
    }

    /** Reads every top-level field into a fresh set, as a message parser would. */
    private static UnknownFieldSetLite readAll(FieldReader in) throws Exception {
        UnknownFieldSetLite set = UnknownFieldSetLiteSchema.mutableUnknownFields(new ProtoMessage());
        // Integer.MAX_VALUE from readFieldNumber is the stop value, and a false from mergeOneField
        // also ends the loop.
        while (in.readFieldNumber() != Integer.MAX_VALUE && UnknownFieldSetLiteSchema.mergeOneField(0, in, set)) { }
        return set;
    }

    private static void assertFails(String message, FieldReader in) {
        try {
            readAll(in);
            // fail throws AssertionError, an Error that the Exception handler below does not
            // catch, so input that parses makes the test fail.
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof InvalidEncodingException);
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void readsEachWireType() throws Exception {
        UnknownFieldSetLite set = readAll(reader(
                0x08, 0xAC, 0x02,                                  // 1: varint 300
                0x11, 1, 2, 3, 4, 5, 6, 7, 8,                      // 2: fixed64
                0x1A, 2, 'h', 'i',                                 // 3: bytes "hi"
                0x23, 0x08, 0x07, 0x2A, 1, 'x', 0x24,             // 4: group {1: 7, 5: "x"}
                0x2D, 0x78, 0x56, 0x34, 0x12));                    // 5: fixed32
        assertEquals(5, set.count);
        // Each tag is the field's key byte as read. The boxed comparisons require a Long for the
        // varint and fixed64, a ByteString for bytes, a nested set for the group and an Integer
        // for fixed32.
        assertArrayEquals(new int[] {0x08, 0x11, 0x1A, 0x23, 0x2D}, java.util.Arrays.copyOf(set.tags, 5));
        assertEquals(300L, set.values[0]);
        // The fixed64 payload is read little-endian, as the expected value shows.
        assertEquals(0x0807060504030201L, set.values[1]);
        assertEquals(ByteString.copyFromUtf8("hi"), set.values[2]);
        UnknownFieldSetLite group = (UnknownFieldSetLite) set.values[3];
        assertFalse(group.isMutable);
        assertEquals(2, group.count);
        assertEquals(0x08, group.tags[0]);
        assertEquals(7L, group.values[0]);
        assertEquals(0x2A, group.tags[1]);
        assertEquals(ByteString.copyFromUtf8("x"), group.values[1]);
        assertEquals(0x12345678, set.values[4]);
    }

    @Test
    public void endGroupTagReturnsFalse() throws Exception {
        FieldReader in = reader(0x0C);
        in.readFieldNumber();
        UnknownFieldSetLite set = UnknownFieldSetLiteSchema.mutableUnknownFields(new ProtoMessage());
        // With the end-group key already read, mergeOneField returns false and stores nothing.
        assertFalse(UnknownFieldSetLiteSchema.mergeOneField(0, in, set));
        assertEquals(0, set.count);
    }

    @Test
    public void rejectsMalformedInput() {
        assertFails("end-group tag did not match", reader(0x0B, 0x14));
        assertFails("end-group tag did not match", reader(0x0B, 0x08, 1));
        assertFails("invalid wire type", reader(0x0E));
    }

    @Test
    public void limitsGroupNestingTo99() throws Exception {
        int[] deep = new int[198];
        // 99 copies of one byte followed by 99 of another parse into a single top-level field. 100
        // copies of the first byte fail with the nesting message, so 99 is the deepest level
        // accepted.
        java.util.Arrays.fill(deep, 0, 99, 0x0B);
        java.util.Arrays.fill(deep, 99, 198, 0x0C);
        assertEquals(1, readAll(reader(deep)).count);
        int[] tooDeep = new int[100];
        java.util.Arrays.fill(tooDeep, 0x0B);
        assertFails("too many levels of nesting", reader(tooDeep));
    }

    @Test
    public void replacesPlaceholderOnce() {
        ProtoMessage message = new ProtoMessage();
        assertSame(UnknownFieldSetLite.DEFAULT_INSTANCE, message.unknownFields);
        UnknownFieldSetLite set = UnknownFieldSetLiteSchema.mutableUnknownFields(message);
        assertNotSame(UnknownFieldSetLite.DEFAULT_INSTANCE, set);
        // The first call replaces the shared DEFAULT_INSTANCE placeholder with a new mutable set
        // stored on the message. Later calls return that same set, and the placeholder stays
        // empty.
        assertTrue(set.isMutable);
        assertSame(set, message.unknownFields);
        assertSame(set, UnknownFieldSetLiteSchema.mutableUnknownFields(message));
        assertEquals(0, UnknownFieldSetLite.DEFAULT_INSTANCE.count);
    }
}
