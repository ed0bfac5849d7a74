package unnamed;

/**
 * Each lambdaId picks one two-argument fold step. The first argument is the running accumulator
 * and the second is the next context element.
 */
public final class BinaryOperationFunction implements FoldOperation {
    // Selects which of the merged fold operations this instance performs.
    public final int lambdaId;

    public BinaryOperationFunction(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                String accumulator = (String) obj;
                ContextElement element = (ContextElement) obj2;
                // The separator goes in only once something has been accumulated, so a single
                // element yields its text with no leading ", ".
                if (accumulator.length() != 0) {
                    return accumulator + ", " + element;
                }
                return element.toString();
            case 1:
                CoroutineContext acc = (CoroutineContext) obj;
                ContextElement element2 = (ContextElement) obj2;
                // The element's key is removed from the accumulator. If only the empty context is left,
                // the element alone becomes the result.
                CoroutineContext left = acc.minusKey(element2.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (left != empty) {
                    ContextKey key = ContextKey.INTERCEPTOR;
                    ContinuationInterceptor keyed = (ContinuationInterceptor) left.get(key);
                    if (keyed == null) {
                        return new CombinedContext(element2, left);
                    } else {
                        CoroutineContext rest = left.minusKey(key);
                        // The interceptor is kept outermost, so it stays at the head of the combined
                        // chain.
                        if (rest == empty) {
                            return new CombinedContext(keyed, element2);
                        } else {
                            return new CombinedContext(keyed, new CombinedContext(element2, rest));
                        }
                    }
                }
                return element2;
            case 2:
                CoroutineContext context = (CoroutineContext) obj;
                ContextElement element3 = (ContextElement) obj2;
                return context.plus(element3);
            case 3:
                CoroutineContext context2 = (CoroutineContext) obj;
                ContextElement element4 = (ContextElement) obj2;
                return context2.plus(element4);
            case 4:
                boolean value = ((Boolean) obj).booleanValue();
                return Boolean.valueOf(value);
            case 5:
                // This counts elements by adding one per call and ignoring the element itself.
                int acc2 = ((Integer) obj).intValue();
                return Integer.valueOf(acc2 + 1);
            case 6:
                return obj;
            case 7:
                if (obj != null) {
                    FoldChecks.failNonNullAccumulator();
                }
                return null;
            default:
                return (UnchangedAccumulator) obj;
        }
    }
}
