package unnamed;

import com.google.protobuf.ByteString;
import java.io.IOException;

/** Field reader over an s9: reads tags and checks each field's wire type. */
public final class t9 {
    /** The input. */
    public final s9 a;
    /** The last tag read (field number and wire type); 0 at the end of input. */
    public int b;

    public t9(s9 input) {
        this.a = input;
    }

    /** Reads the next tag and returns its field number, or Integer.MAX_VALUE at the end of input. */
    public int a() throws IOException {
        b = a.readTag();
        return b == 0 ? Integer.MAX_VALUE : b >>> 3;
    }

    /** Throws unless the last tag has the given wire type. */
    public void w(int wireType) throws IOException {
        if ((b & 7) != wireType) {
            throw InvalidEncodingException.b();
        }
    }

    /** Reads the current length-delimited field's value. */
    public ByteString e() throws IOException {
        return a.readBytes();
    }
}
