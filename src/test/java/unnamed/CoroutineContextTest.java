package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CoroutineContextTest {
    private static final class El implements sb {
        final e3 key;
        final String name;

        El(e3 key, String name) {
            this.key = key;
            this.name = name;
        }

        public e3 getKey() {
            return key;
        }

        public String toString() {
            return name;
        }
    }

    private static final e3 KA = new e3(), KB = new e3(), KC = new e3();

    private static String names(ub c) {
        return (String) c.fold("", new BinaryOperationFunction(0));
    }

    @Test
    public void plusReplacesSameKeyKeepsInterceptorOutermost() {
        El a = new El(KA, "a");
        assertSame(a, og.h.h(a));
        El a2 = new El(KA, "a2");
        ub ab = a.h(new El(KB, "b"));
        ub c = ab.h(a2);
        assertEquals("b, a2", names(c));
        assertSame(a2, c.j(KA));
        xb icpt = new xb() {
            public String toString() {
                return "i";
            }
        };
        ub withI = ab.h(icpt).h(new El(KC, "c"));
        assertEquals("a, b, c, i", names(withI));
        assertSame(icpt, ((ga) withI).element);
        assertEquals("a, i", names(icpt.h(a)));
    }

    @Test
    public void minusKeyAndGetOverCombined() {
        El a = new El(KA, "a"), b = new El(KB, "b"), c = new El(KC, "c");
        ub abc = new ga(c, new ga(b, a));
        assertEquals("a, c", names(abc.o(KB)));
        assertSame(abc, abc.o(new e3()));
        assertSame(og.h, abc.o(KA).o(KC).o(KB));
        assertSame(b, abc.j(KB));
        assertNull(abc.j(e3.j));
    }

    @Test
    public void joinAndCountThroughFold() {
        ub abc = new El(KA, "a").h(new El(KB, "b")).h(new El(KC, "c"));
        assertEquals("a, b, c", names(abc));
        assertEquals(3, abc.fold(0, new BinaryOperationFunction(5)));
        assertEquals("", names(og.h));
        assertEquals(0, og.h.fold(0, new BinaryOperationFunction(5)));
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
        assertArrayEquals(new int[] {1, 1, 1}, calls);
    }
}
