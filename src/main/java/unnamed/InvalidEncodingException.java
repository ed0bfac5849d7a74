package unnamed;

import java.io.IOException;

/** Thrown when encoded input is malformed: a bad protobuf wire format or invalid UTF-8. */
public class InvalidEncodingException extends IOException {

    public InvalidEncodingException(String message) {
        super(message);
    }

    /** The error for a tag whose wire type is not one the reader expects or knows. */
    public static InvalidEncodingException invalidWireType() {
        return new InvalidEncodingException("Protocol message tag had invalid wire type.");
    }

    /** The error for bytes that are not well-formed UTF-8. */
    public static InvalidEncodingException invalidUtf8() {
        return new InvalidEncodingException("Protocol message had invalid UTF-8.");
    }
}
