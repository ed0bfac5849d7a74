package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;

/** Field reader over a CodedInputStream: reads tags and checks each field's wire type. */
public final class FieldReader {
    /** The input. */
    public final CodedInputStream input;
    /** The last tag read (field number and wire type); 0 at the end of input. */
    public int tag;

    public FieldReader(CodedInputStream input) {
        this.input = input;
    }

    /** Reads the next tag and returns its field number, or Integer.MAX_VALUE at the end of input. */
    public int readFieldNumber() throws IOException {
        tag = input.readTag();
        return tag == 0 ? Integer.MAX_VALUE : tag >>> 3;
    }

    /** Throws unless the last tag has the given wire type. */
    public void requireWireType(int wireType) throws IOException {
        if ((tag & 7) != wireType) {
            throw InvalidEncodingException.invalidWireType();
        }
    }

    /** Reads the current length-delimited field's value. */
    public ByteString readBytes() throws IOException {
        return input.readBytes();
    }
}
