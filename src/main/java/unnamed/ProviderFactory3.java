/*
 * A factory whose get wraps the ServiceCore returned by the stored provider in a new
 * ServiceFacade, so each call builds a new facade.
 */
package unnamed;

public final class ProviderFactory3 implements InstanceFactory {
    public final InstanceProvider<ServiceCore> provider;

    public ProviderFactory3(InstanceProvider<ServiceCore> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ServiceFacade(provider.get());
    }
}
