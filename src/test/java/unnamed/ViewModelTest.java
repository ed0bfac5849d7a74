/*
 * Checks that CloseableViewModel closes its resources, that CloseableRegistry.closeResource
 * handles null and failures, and that TypeDescriptorProvider builds view models by class. Counted
 * counts onCleared calls. NoDefault has only an int constructor, so it cannot be built without
 * arguments.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ViewModelTest {
    public static class Counted extends CloseableViewModel {
        int cleared;

        @Override
        public void onCleared() {
            cleared++;
        }
    }

    public static class NoDefault extends CloseableViewModel {
        public NoDefault(int x) {
        }
    }

    @Test
    public void closeClosesEachOnceAndClearsPlainSet() {
        int[] closes = new int[2];
        Counted vm = new Counted();
        vm.closeables.keyedCloseables.put("k", (AutoCloseable) () -> closes[0]++);
        vm.closeables.closeables.add((AutoCloseable) () -> closes[1]++);
        vm.close();
        // Closing runs each keyed and plain closeable once and empties the plain set. A second
        // close closes nothing again but still calls onCleared.
        assertArrayEquals(new int[] {1, 1}, closes);
        assertTrue(vm.closeables.closeables.isEmpty());
        assertEquals(1, vm.cleared);
        vm.close();
        assertArrayEquals(new int[] {1, 1}, closes);
        assertEquals(2, vm.cleared);
    }

    @Test
    public void closeResourceIgnoresNullAndRethrowsUnchecked() {
        CloseableRegistry.closeResource(null);
        Exception failure = new Exception("boom");
        try {
            CloseableRegistry.closeResource(() -> {
                throw failure;
            });
            fail();
        } catch (RuntimeException e) {
            // A checked exception from close comes back wrapped in a RuntimeException whose cause
            // is that same object.
            assertSame(failure, e.getCause());
        }
    }

    @Test
    public void providerCreatesByClassAndNamesClassItCannotCreate() {
        TypeDescriptorProvider provider = new TypeDescriptorProvider();
        assertTrue(provider.getDescriptorForHandle(new ClassHandle(Counted.class), new ResolveOptions())
                instanceof Counted);
        try {
            provider.getDescriptor(NoDefault.class);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains(NoDefault.class.getName()));
        }
    }
}
