/*
 * Wraps an InputStream as a DataInput whose multi-byte integer reads follow a changeable
 * byteOrder, big-endian by default, while position counts the bytes consumed. length is known only
 * when the stream is built from a byte array or wraps another instance; otherwise it is -1.
 * readFloat and readDouble go through readInt and readLong, so they follow byteOrder too, while
 * readChar and the readUTF length prefix always decode big-endian. mark, reset and skipBytes
 * throw, so skipping goes through skipFully.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OrderedDataInputStream extends InputStream implements DataInput {
    /**
     * Caps the scratch buffer that skipFully reads into when skip() makes no progress.
     */
    private static final int MAX_SKIP_BUFFER_SIZE = 8192;
    public final DataInputStream dataStream;
    public int length;
    /**
     * Advanced by each read method, in most cases before the underlying read happens.
     */
    public int position;
    public ByteOrder byteOrder;
    public byte[] skipBuffer;

    public OrderedDataInputStream(InputStream in) {
        this(in, 0);
    }

    public OrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), 0);
        // Overrides the -1 set by the delegated constructor with the exact array size.
        this.length = bytes.length;
    }

    public OrderedDataInputStream(InputStream in, int initialPosition) {
        byteOrder = ByteOrder.BIG_ENDIAN;
        dataStream = new DataInputStream(in);
        dataStream.mark(0);
        position = initialPosition;
        // Inherits the size when wrapping another instance of this class; any other stream leaves
        // it unknown (-1).
        length = in instanceof OrderedDataInputStream ? ((OrderedDataInputStream) in).length : -1;
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length)
            throws IOException {
        position += length;
        dataStream.readFully(buffer, offset, length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = dataStream.read(buffer, offset, length);
        position += bytesRead;
        return bytesRead;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        ++position;
        return dataStream.readBoolean();
    }

    @Override
    public final void mark(int readlimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final void readFully(byte[] b) throws IOException {
        position += b.length;
        dataStream.readFully(b);
    }

    @Override
    public final int read() throws IOException {
        ++position;
        return dataStream.read();
    }

    @Override
    public final byte readByte() throws IOException {
        ++position;
        int ch = dataStream.read();
        // Unlike read(), end of stream throws EOFException instead of returning -1.
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override
    public final short readShort() throws IOException {
        position += 2;
        int code1;
        int code2;
        InputStream in;
        in = dataStream;
        code1 = in.read();
        code2 = in.read();
        // Both bytes are read before the check; a -1 from either one makes the OR negative.
        if ((code2 | code1) < 0)
            throw new EOFException();
        // Example: bytes 0x12 0x34 read as 0x1234 big-endian and as 0x3412 little-endian.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (short) ((code2 << 8) + code1);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((code1 << 8) + code2);
        }
        // Reached only when byteOrder is neither constant, for example null, since the field is
        // public.
        Checks.fail(byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final int readInt() throws IOException {
        position += 4;
        int code1,code2,code3, code4;
        InputStream in;
        in = dataStream;
        code1 = in.read();
        code2 = in.read();
        code3 = in.read();
        code4 = in.read();
        if ((code1 | code2 | code3 | code4) < 0)
            throw new EOFException();
        // Example: bytes 01 02 03 04 give 0x01020304 big-endian and 0x04030201 little-endian.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return ((code4 << 24) + (code3 << 16) + (code2 << 8) + code1);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((code1 << 24) + (code2 << 16) + (code3 << 8) + code4);
        }
        Checks.fail(byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final long readLong() throws IOException {
        position += 8;
        int code1,code2,code3,code4,code5,code6,code7,code8;
        InputStream in;
        in = dataStream;
        code1 = in.read();
        code2 = in.read();
        code3 = in.read();
        code4 = in.read();
        code5 = in.read();
        code6 = in.read();
        code7 = in.read();
        code8 = in.read();
        if ((code1 | code2 | code3 | code4 | code5 | code6 | code7 | code8) < 0)
            throw new EOFException();
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting, because an int shift by 32 or more
            // wraps around modulo 32.
            return (((long) code8 << 56) + ((long) code7 << 48) + ((long) code6 << 40)
                    + ((long) code5 << 32) + ((long) code4 << 24) + ((long) code3 << 16)
                    + ((long) code2 << 8) + (long) code1);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (((long) code1 << 56) + ((long) code2 << 48) + ((long) code3 << 40)
                    + ((long) code4 << 32) + ((long) code5 << 24) + ((long) code6 << 16)
                    + ((long) code7 << 8) + (long) code8);
        }
        Checks.fail(byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final float readFloat() throws IOException {
        // Goes through readInt, so the float bits follow byteOrder and position grows by 4.
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Loops until exactly length bytes are consumed; zero or negative length skips nothing, and
     * end of stream is detected only on the read fallback.
     */
    public final void skipFully(int length) throws IOException {
        int totalSkipped = 0;
        while (totalSkipped < length) {
            int skipped = (int) dataStream.skip(length - totalSkipped);
            if (skipped <= 0) {
                // skip() made no progress, so read and discard instead
                if (skipBuffer == null) {
                    // Allocated on first need and reused by later skips.
                    skipBuffer = new byte[MAX_SKIP_BUFFER_SIZE];
                }

                int bytesToSkip = length - totalSkipped;
                if (bytesToSkip > MAX_SKIP_BUFFER_SIZE) {
                    bytesToSkip = MAX_SKIP_BUFFER_SIZE;
                }

                if ((skipped = dataStream.read(skipBuffer, 0, bytesToSkip)) == -1) {
                    throw new EOFException("Reached EOF while skipping " + length + " bytes.");
                }
            }

            totalSkipped += skipped;
        }

        // Updated only after the full skip, so an EOFException leaves position unchanged.
        position += totalSkipped;
    }

    @Override
    public final double readDouble() throws IOException {
        // Goes through readLong, so the bits follow byteOrder and position grows by 8.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final String readUTF() throws IOException {
        // The big-endian length prefix and the string's bytes both count toward position.
        int utfLength = dataStream.readUnsignedShort();
        position += 2 + utfLength;
        // Rebuilds the length-prefixed form in memory, with ByteBuffer writing the prefix
        // big-endian, so DataInputStream.readUTF can decode it; for example, utfLength 5 gives a
        // 7-byte array.
        byte[] encoded = ByteBuffer.allocate(2 + utfLength).putShort((short) utfLength).array();
        dataStream.readFully(encoded, 2, utfLength);
        return new DataInputStream(new ByteArrayInputStream(encoded)).readUTF();
    }

    @Override
    public final String readLine() {
        // Always returns null after logging, without consuming any bytes.
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final int readUnsignedShort() throws IOException {

        position += 2;
        int code1,code2;
        InputStream in;
        in = dataStream;
        code1 = in.read();
        code2 = in.read();
        if ((code1 | code2) < 0)
            throw new EOFException();
        // Without the short cast, bytes 0xFF 0xFF give 65535 here, while readShort gives -1.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return ((code2 << 8) + code1);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((code1 << 8) + code2);
        }
        Checks.fail(byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final char readChar() throws IOException {
        // Delegates to DataInputStream, so the result is big-endian whatever byteOrder says.
        position += 2;
        return dataStream.readChar();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        ++position;
        return dataStream.readUnsignedByte();
    }

    @Override
    public final int skipBytes(int n) {
        // Callers must use skipFully, which also keeps position in step.
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int available() throws IOException {
        // Asks the wrapped stream directly and does not use length.
        return dataStream.available();
    }
}
