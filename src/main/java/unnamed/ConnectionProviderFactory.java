/*
 * Creates a new ConnectionProvider on each get() call, passing it the AdapterWrapper the provider
 * currently returns.
 */
package unnamed;

public final class ConnectionProviderFactory implements InstanceFactory {
   public final InstanceProvider<AdapterWrapper> provider;

   public ConnectionProviderFactory(InstanceProvider<AdapterWrapper> provider) {
      super();
      this.provider = provider;
   }

   @Override
   public Object get() {
      return new ConnectionProvider((AdapterWrapper)this.provider.get());
   }
}
