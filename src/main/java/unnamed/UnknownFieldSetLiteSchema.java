/*
 * Gives a lite protobuf message a writable unknown-field set and parses one unknown field from a
 * coded stream into such a set. mergeOneField branches on the tag's wire type and stores the value
 * under a tag rebuilt from the field number and that wire type. Groups are handled by recursion
 * with a depth that grows by one per level, and each nested group gets its own set, which is
 * frozen before the parent stores it.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class UnknownFieldSetLiteSchema {
    /**
     * The shared empty placeholder is swapped for a fresh set before it is returned, so writes
     * through the result never reach the placeholder.
     */
    public static UnknownFieldSetLite mutableUnknownFields(Object message) {
        ProtoMessage messageLite = (ProtoMessage) message;
        UnknownFieldSetLite unknownFields = messageLite.unknownFields;
        // The placeholder is found by identity, so only that exact shared instance is replaced,
        // and the new set is stored on the message before it is returned.
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            UnknownFieldSetLite newInstance = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
            messageLite.unknownFields = newInstance;
            return newInstance;
        }
        return unknownFields;
    }

    /**
     * Reads one field whose tag is already in input.tag. It returns false only on an end-group tag
     * (wire type 4), which stops the enclosing group loop. Wire types 6 and 7 throw.
     */
    public static boolean mergeOneField(int depth, FieldReader input, Object obj) throws IOException {
        CodedInputStream stream = input.input;
        int tag = input.tag;
        // The unsigned shift keeps the field number non-negative; tag 26 gives field 3 with wire
        // type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) obj;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType != 5) {
                                // Wire types 6 and 7 end up here.
                                throw InvalidEncodingException.invalidWireType();
                            }
                            input.requireWireType(5);
                            // A fixed32 value is stored as a boxed Integer under field number and
                            // wire type 5.
                            unknownFields.storeField((fieldNumber << 3) | 5, Integer.valueOf(stream.readFixed32()));
                            return true;
                        }
                        return false;
                    }
                    UnknownFieldSetLite newInstance = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
                    // The end-group tag this group must close with; field 5 gives 5 << 3 | 4 = 44.
                    int combinedTag = (fieldNumber << 3) | 4;
                    int nextDepth = depth + 1;
                    // The limit is checked before any nested field is read, so a group met at
                    // depth 99 throws.
                    if (nextDepth >= 100) {
                        throw new InvalidEncodingException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    // Read nested fields until the group ends or input runs out.
                    while (true) {
                        // A field number of Integer.MAX_VALUE also ends the loop, with no
                        // end-group tag seen.
                        if (input.readFieldNumber() == Integer.MAX_VALUE) {
                            break;
                        }
                        if (!mergeOneField(nextDepth, input, newInstance)) {
                            break;
                        }
                    }
                    // The check runs after every exit from the loop, so a group whose last tag is
                    // not its own end-group tag is rejected.
                    if (combinedTag != input.tag) {
                        throw new InvalidEncodingException("Protocol message end-group tag did not match expected tag.");
                    }
                    if (newInstance.isMutable) {
                        // The nested set is made read-only before the parent stores it.
                        newInstance.isMutable = false;
                    }
                    unknownFields.storeField((fieldNumber << 3) | 3, newInstance);
                    return true;
                }
                // Wire type 2 is read as a length-delimited ByteString with no further parsing.
                ByteString value = input.readBytes();
                unknownFields.storeField((fieldNumber << 3) | 2, value);
                return true;
            }
            input.requireWireType(1);
            unknownFields.storeField((fieldNumber << 3) | 1, Long.valueOf(stream.readFixed64()));
            return true;
        }
        input.requireWireType(0);
        // With wire type 0, the rebuilt tag is just the field number shifted left by 3, and the
        // value is kept as a Long.
        unknownFields.storeField(fieldNumber << 3, Long.valueOf(stream.readInt64()));
        return true;
    }
}
