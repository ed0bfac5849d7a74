/*
 * Tests for the coroutine context and continuation classes. They check how plus replaces an
 * element with the same key and keeps the interceptor outermost, how minusKey and get walk a
 * CombinedContext chain, and how fold visits the elements. They also check that each continuation
 * class calls its suspend function once, with itself.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * A minimal element with a chosen key whose name serves as its toString, so fold output reads
     * as text.
     */
    private static final class El implements ContextElement {
        final ContextKey key;
        final String name;

        El(ContextKey key, String name) {
            this.key = key;
            this.name = name;
        }

        public ContextKey getKey() {
            return key;
        }

        public String toString() {
            return name;
        }
    }

    private static final ContextKey KA = new ContextKey(), KB = new ContextKey(), KC = new ContextKey();

    /**
     * Folding from "" with BinaryOperationFunction(0) joins the names innermost first, separated
     * by ", "; BinaryOperationFunction(5) instead counts the elements, giving 3 for three and 0
     * for the empty context.
     */
    private static String names(CoroutineContext c) {
        return (String) c.fold("", new BinaryOperationFunction(0));
    }

    @Test
    public void plusReplacesSameKeyKeepsInterceptorOutermost() {
        El a = new El(KA, "a");
        assertSame(a, EmptyCoroutineContext.INSTANCE.plus(a));
        El a2 = new El(KA, "a2");
        CoroutineContext ab = a.plus(new El(KB, "b"));
        // Adding a2 under KA removes a and appends a2 last, so the order becomes "b, a2".
        CoroutineContext c = ab.plus(a2);
        assertEquals("b, a2", names(c));
        assertSame(a2, c.get(KA));
        ContinuationInterceptor icpt = new ContinuationInterceptor() {
            public String toString() {
                return "i";
            }
        };
        // The interceptor stays the outermost element even when c is added after it, so it folds
        // last.
        CoroutineContext withI = ab.plus(icpt).plus(new El(KC, "c"));
        assertEquals("a, b, c, i", names(withI));
        assertSame(icpt, ((CombinedContext) withI).element);
        assertEquals("a, i", names(icpt.plus(a)));
    }

    @Test
    public void minusKeyAndGetOverCombined() {
        El a = new El(KA, "a"), b = new El(KB, "b"), c = new El(KC, "c");
        // Built by hand with c outermost and a innermost; removing an absent key returns the same
        // instance, and removing all three keys gives the empty singleton.
        CoroutineContext abc = new CombinedContext(c, new CombinedContext(b, a));
        assertEquals("a, c", names(abc.minusKey(KB)));
        assertSame(abc, abc.minusKey(new ContextKey()));
        assertSame(EmptyCoroutineContext.INSTANCE, abc.minusKey(KA).minusKey(KC).minusKey(KB));
        assertSame(b, abc.get(KB));
        assertNull(abc.get(ContextKey.INTERCEPTOR));
    }

    @Test
    public void joinAndCountThroughFold() {
        CoroutineContext abc = new El(KA, "a").plus(new El(KB, "b")).plus(new El(KC, "c"));
        assertEquals("a, b, c", names(abc));
        assertEquals(3, abc.fold(0, new BinaryOperationFunction(5)));
        assertEquals("", names(EmptyCoroutineContext.INSTANCE));
        assertEquals(0, EmptyCoroutineContext.INSTANCE.fold(0, new BinaryOperationFunction(5)));
    }

    @Test
    public void continuationsReenterOnceWithThemselves() {
        int[] calls = new int[3];
        SuspendContinuation[] s = new SuspendContinuation[1];
        s[0] = new SuspendContinuation((arg, k) -> {
            calls[0]++;
            assertSame(s[0], k);
            return k.result + ":" + k.label;
        }, null);
        s[0].label = 5;
        // invokeSuspend stores its argument as the result, sets the sign bit of the label (5
        // becomes 5 | Integer.MIN_VALUE, that is -2147483643) and calls the function with the
        // continuation itself.
        assertEquals("r:" + (5 | Integer.MIN_VALUE), s[0].invokeSuspend("r"));

        ResumeContinuation[] r = new ResumeContinuation[1];
        r[0] = new ResumeContinuation((arg, k) -> {
            calls[1]++;
            assertSame(r[0], k);
            return k.result + ":" + k.label;
        }, s[0]);
        r[0].label = 2;
        assertEquals("x:" + (2 | Integer.MIN_VALUE), r[0].invokeSuspend("x"));

        ResumeContinuation2[] q = new ResumeContinuation2[1];
        q[0] = new ResumeContinuation2(k -> {
            calls[2]++;
            assertSame(q[0], k);
            return k.pendingResult + ":" + k.resumeState;
        }, null);
        q[0].resumeState = 1;
        assertEquals("y:" + (1 | Integer.MIN_VALUE), q[0].invokeSuspend("y"));
        // Each of the three functions ran exactly once.
        assertArrayEquals(new int[] {1, 1, 1}, calls);
    }
}
