package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * A lazily generated sequence: the seed's value, then next applied to the previous value, until
 * a value is null. The kind is the caller's variant tag and does not change the sequence.
 */
public final class GeneratedSequence<T> implements Iterable<T> {
    private final Supplier<T> seed;
    private final UnaryOperator<T> next;

    public GeneratedSequence(Supplier<T> seed, UnaryOperator<T> next, int kind) {
        this.seed = seed;
        this.next = next;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private boolean started;
            private T current;

            private void advance() {
                if (!started) {
                    started = true;
                    current = seed.get();
                }
            }

            @Override
            public boolean hasNext() {
                advance();
                return current != null;
            }

            @Override
            public T next() {
                advance();
                if (current == null) {
                    throw new NoSuchElementException();
                }
                T value = current;
                current = next.apply(value);
                return value;
            }
        };
    }
}
