package unnamed;

/**
 * Creates view models of a given class, with or without options, or from a class handle.
 */
public interface DescriptorProvider {
    CloseableViewModel getDescriptor(Class cls);

    CloseableViewModel getDescriptorWithOptions(Class cls, ResolveOptions options);

    CloseableViewModel getDescriptorForHandle(ClassHandle handle, ResolveOptions options);
}
