package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;

/** Protobuf wire input: raw tags, varints, fixed-width values and byte strings, read by CodedInputStream. */
public final class s9 {
    private final CodedInputStream in;

    public s9(CodedInputStream in) {
        this.in = in;
    }

    /** The next tag, or 0 at the end of input. */
    public int readTag() throws IOException {
        return in.readTag();
    }

    /** A length-prefixed byte string. */
    public ByteString readBytes() throws IOException {
        return in.readBytes();
    }

    /** A little-endian fixed32. */
    public int j() throws IOException {
        return in.readRawLittleEndian32();
    }

    /** A little-endian fixed64. */
    public long k() throws IOException {
        return in.readRawLittleEndian64();
    }

    /** A varint of up to 64 bits. */
    public long n() throws IOException {
        return in.readRawVarint64();
    }
}
