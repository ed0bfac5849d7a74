package unnamed;

import com.google.protobuf.ByteString;
import java.io.IOException;

public final class fa0 {
    /**
     * The shared ea0.f placeholder is swapped for a fresh set before it is returned, so writes
     * through the result never reach the placeholder.
     */
    public static ea0 a(Object message) {
        uo messageLite = (uo) message;
        ea0 unknownFields = messageLite.unknownFields;
        if (unknownFields == ea0.f) {
            ea0 newInstance = new ea0(0, new int[8], new Object[8], true);
            messageLite.unknownFields = newInstance;
            return newInstance;
        }
        return unknownFields;
    }

    /**
     * Reads one field whose tag is already in input.b. It returns false only on an end-group tag
     * (wire type 4), which stops the enclosing group loop. Wire types 6 and 7 throw.
     */
    public static boolean b(int depth, t9 input, Object obj) throws IOException {
        s9 stream = input.a;
        int tag = input.b;
        // The low three bits hold the wire type and the rest hold the field number. For example,
        // tag 26 gives field 3, wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        ea0 unknownFields = (ea0) obj;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType != 5) {
                                throw InvalidEncodingException.b();
                            }
                            input.w(5);
                            unknownFields.c((fieldNumber << 3) | 5, Integer.valueOf(stream.j()));
                            return true;
                        }
                        return false;
                    }
                    ea0 newInstance = new ea0(0, new int[8], new Object[8], true);
                    int combinedTag = (fieldNumber << 3) | 4;
                    int nextDepth = depth + 1;
                    // Groups nested 100 deep are rejected before recursing, which bounds stack
                    // depth on hostile input.
                    if (nextDepth >= 100) {
                        throw new InvalidEncodingException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    // Read nested fields until the group ends or input runs out.
                    while (true) {
                        if (input.a() == Integer.MAX_VALUE) {
                            break;
                        }
                        if (!b(nextDepth, input, newInstance)) {
                            break;
                        }
                    }
                    // The group must close with the end tag for the same field. For example, field
                    // 3 expects tag 28.
                    if (combinedTag != input.b) {
                        throw new InvalidEncodingException("Protocol message end-group tag did not match expected tag.");
                    }
                    if (newInstance.e) {
                        newInstance.e = false;
                    }
                    unknownFields.c((fieldNumber << 3) | 3, newInstance);
                    return true;
                }
                ByteString value = input.e();
                unknownFields.c((fieldNumber << 3) | 2, value);
                return true;
            }
            input.w(1);
            unknownFields.c((fieldNumber << 3) | 1, Long.valueOf(stream.k()));
            return true;
        }
        input.w(0);
        unknownFields.c(fieldNumber << 3, Long.valueOf(stream.n()));
        return true;
    }
}
