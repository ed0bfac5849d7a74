package unnamed;

import java.util.Arrays;

/**
 * A message's unknown fields: parallel arrays of full tags and values (Long for varint and fixed64,
 * Integer for fixed32, ByteString for length-delimited, a nested set for a group).
 */
public final class UnknownFieldSetLite {
    /** The shared empty placeholder; it is not mutable. */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE =
            new UnknownFieldSetLite(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    /** Whether fields may still be added. */
    public boolean isMutable;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.isMutable = mutable;
    }

    /** Appends a field, growing the arrays when full. */
    public void storeField(int tag, Object value) {
        if (count == tags.length) {
            int size = Math.max(8, count * 2);
            tags = Arrays.copyOf(tags, size);
            values = Arrays.copyOf(values, size);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }
}
