package unnamed;

/** A protobuf message; it holds the fields that its schema does not know. */
public class ProtoMessage {
    /**
     * Starts as the shared empty placeholder; UnknownFieldSetLiteSchema.mutableUnknownFields swaps in
     * a writable set.
     */
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.DEFAULT_INSTANCE;
}
