package unnamed;

/**
 * Creates view models through their classes' no-argument constructors.
 */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    /** Throws RuntimeException naming the class when it cannot be created. */
    public static CloseableViewModel createDescriptor(Class cls) {
        try {
            return (CloseableViewModel) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }
}
