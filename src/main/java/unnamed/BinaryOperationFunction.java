package unnamed;

/**
 * Each lambdaId picks one two-argument fold step. The first argument is the running accumulator
 * and the second is the next sb element.
 */
public final class BinaryOperationFunction implements eo {
    // Selects which of the merged fold operations this instance performs.
    public final int lambdaId;

    public BinaryOperationFunction(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // unnamed.eo
    public final Object e(Object obj, Object obj2) {
        Object next2;
        switch (this.lambdaId) {
            case 0:
                String accumulator = (String) obj;
                sb element = (sb) obj2;
                // The separator goes in only once something has been accumulated, so a single
                // element yields its text with no leading ", ".
                if (accumulator.length() != 0) {
                    return accumulator + ", " + element;
                }
                return element.toString();
            case 1:
                ub acc = (ub) obj;
                sb element2 = (sb) obj2;
                // The element's key is removed from the accumulator. If only og.h is left, the
                // element alone becomes the result.
                ub left = acc.o(element2.getKey());
                og empty = og.h;
                if (left != empty) {
                    e3 key = e3.j;
                    xb keyed = (xb) left.j(key);
                    if (keyed == null) {
                        next2 = new ga(element2, left);
                    } else {
                        ub rest = left.o(key);
                        // The e3.j entry is kept outermost, so it stays at the head of the
                        // combined ga chain.
                        if (rest == empty) {
                            next2 = new ga(keyed, element2);
                        } else {
                            next2 = new ga(keyed, new ga(element2, rest));
                        }
                    }
                    return next2;
                }
                return element2;
            case 2:
                ub context = (ub) obj;
                sb element3 = (sb) obj2;
                return context.h(element3);
            case 3:
                ub context2 = (ub) obj;
                sb element4 = (sb) obj2;
                return context2.h(element4);
            case 4:
                boolean value = ((Boolean) obj).booleanValue();
                sb element5 = (sb) obj2;
                return Boolean.valueOf(value);
            case 5:
                // This counts elements by adding one per call and ignoring the element itself.
                int acc2 = ((Integer) obj).intValue();
                sb element6 = (sb) obj2;
                return Integer.valueOf(acc2 + 1);
            case 6:
                sb element7 = (sb) obj2;
                return obj;
            case 7:
                if (obj == null) {
                    sb element8 = (sb) obj2;
                } else {
                    a0.b();
                }
                return null;
            default:
                v80 acc5 = (v80) obj;
                sb element9 = (sb) obj2;
                return acc5;
        }
    }
}
