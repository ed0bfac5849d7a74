package unnamed;

import java.util.Comparator;

/**
 * Orders (candidate, score) pairs by score, highest first. The kind is the caller's variant tag.
 */
public final class ScoreComparator implements Comparator<KeyValue<?, ? extends Number>> {
    public ScoreComparator(int kind) {
    }

    @Override
    public int compare(KeyValue<?, ? extends Number> a, KeyValue<?, ? extends Number> b) {
        return Double.compare(b.value.doubleValue(), a.value.doubleValue());
    }
}
