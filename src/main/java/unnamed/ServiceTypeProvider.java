/*
 * Singleton whose get() delegates to an InstanceProvider built once in the constructor by wrapping
 * ServiceFactory.INSTANCE and passing it through ProviderUtils.wrap.
 */
package unnamed;

public final class ServiceTypeProvider implements InstanceProvider {
    public static final ServiceTypeProvider INSTANCE = new ServiceTypeProvider();
    public final InstanceProvider<ServiceType> provider;

    public ServiceTypeProvider() {
        ServiceFactory factory = ServiceFactory.INSTANCE;
        ProviderWrapper wrapper = new ProviderWrapper<>(factory);
        provider = ProviderUtils.wrap(wrapper);
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
