package unnamed;

/**
 * Builds a descriptor per class through DescriptorFactory. Options and handles never change the
 * result.
 */
public class TypeDescriptorProvider implements DescriptorProvider {
    public static TypeDescriptorProvider instance;

    @Override
    public CloseableViewModel getDescriptor(Class cls) {
        return DescriptorFactory.createDescriptor(cls);
    }

    @Override
    public CloseableViewModel getDescriptorWithOptions(Class cls, ResolveOptions options) {
        // Options are not used here
        return getDescriptor(cls);
    }

    @Override
    public final CloseableViewModel getDescriptorForHandle(ClassHandle handle, ResolveOptions options) {
        Class cls = handle.type;
        return getDescriptorWithOptions(cls, options);
    }
}
