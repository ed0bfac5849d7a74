/*
 * Tests OrderedDataInputStream, whose multi-byte reads follow its byteOrder field and which counts
 * consumed bytes in position. stream builds one from a byte array, which also sets length, then
 * assigns byteOrder directly. The other constructors wrap any InputStream, optionally with a
 * starting position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.nio.ByteOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderedDataInputStreamTest {
    private static final byte[] BYTES = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};

    private static OrderedDataInputStream stream(ByteOrder order, byte... bytes) {
        OrderedDataInputStream in = new OrderedDataInputStream(bytes);
        in.byteOrder = order;
        return in;
    }

    @Test
    public void readsMultiByteValuesInEitherOrderAndCountsPosition() throws Exception {
        OrderedDataInputStream big = stream(ByteOrder.BIG_ENDIAN, BYTES);
        assertEquals(8, big.length);
        // Big-endian reads take the bytes in order. 0x12 0x34 gives 0x1234, the next four give
        // 0x56789ABC, and the last two give 0xDEF0 with no sign extension, leaving position at 8.
        assertEquals(0x1234, big.readShort());
        assertEquals(0x56789ABC, big.readInt());
        assertEquals(0xDEF0, big.readUnsignedShort());
        assertEquals(8, big.position);
        // readLong needs a fresh stream because big has already consumed all eight bytes.
        assertEquals(0x123456789ABCDEF0L, stream(ByteOrder.BIG_ENDIAN, BYTES).readLong());

        OrderedDataInputStream little = stream(ByteOrder.LITTLE_ENDIAN, BYTES);
        // Little-endian reverses the bytes within each value, so the same 0x12 0x34 reads as
        // 0x3412.
        assertEquals(0x3412, little.readShort());
        assertEquals(0xBC9A7856, little.readInt());
        assertEquals(0xF0DE, little.readUnsignedShort());
        assertEquals(0xF0DEBC9A78563412L, stream(ByteOrder.LITTLE_ENDIAN, BYTES).readLong());

        assertEquals(1.5f, stream(ByteOrder.LITTLE_ENDIAN, (byte) 0, (byte) 0, (byte) 0xC0, (byte) 0x3F).readFloat(), 0f);
        byte[] one = {0x3F, (byte) 0xF0, 0, 0, 0, 0, 0, 0};
        assertEquals(1.0, stream(ByteOrder.BIG_ENDIAN, one).readDouble(), 0);

        // The given start offset and a modified-UTF string's bytes both count.
        ByteArrayOutputStream utf = new ByteArrayOutputStream();
        new DataOutputStream(utf).writeUTF("h\u00e9llo");
        // writeUTF emits a two-byte length and then six bytes, because é takes two. Reading the
        // string therefore moves position from 100 to 108.
        OrderedDataInputStream text = new OrderedDataInputStream(new ByteArrayInputStream(utf.toByteArray()), 100);
        assertEquals("h\u00e9llo", text.readUTF());
        assertEquals(108, text.position);
    }

    @Test
    public void otherByteOrderFailsAndShortInputHitsEof() throws Exception {
        OrderedDataInputStream odd = stream(null, BYTES);
        // A null byteOrder matches neither order, so even the first read throws.
        IllegalStateException error = assertThrows(IllegalStateException.class, odd::readInt);
        assertEquals("Invalid byte order: null", error.getMessage());
        // Input that ends before a value is complete raises EOFException instead of giving a
        // partial value.
        assertThrows(EOFException.class, () -> stream(ByteOrder.BIG_ENDIAN, (byte) 1, (byte) 2, (byte) 3).readInt());
        assertThrows(EOFException.class, () -> stream(ByteOrder.LITTLE_ENDIAN, (byte) 1).readShort());
        assertThrows(EOFException.class, () -> stream(ByteOrder.BIG_ENDIAN).readByte());
    }

    @Test
    public void skipFullyCrossesTheBufferAndReportsEof() throws Exception {
        byte[] data = new byte[20000];
        data[19000] = 42;
        // A stream whose skip makes no progress forces the read-and-discard path.
        OrderedDataInputStream in = new OrderedDataInputStream(new ByteArrayInputStream(data) {
            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        });
        in.skipFully(19000);
        // Bytes discarded by reading still advance position as a real skip would.
        assertEquals(19000, in.position);
        assertEquals(42, in.readByte());
        EOFException eof = assertThrows(EOFException.class, () -> in.skipFully(5000));
        assertEquals("Reached EOF while skipping 5000 bytes.", eof.getMessage());
        // Only 999 bytes remain, so the skip fails, yet position stays at 19001: a skip that
        // reaches EOF leaves position where it was.
        assertEquals(19001, in.position);
    }
}
