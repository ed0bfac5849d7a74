package unnamed;

/** A protobuf message; it holds the fields that its schema does not know. */
public class uo {
    /** Starts as the shared empty placeholder; fa0.a swaps in a writable set. */
    public ea0 unknownFields = ea0.f;
}
