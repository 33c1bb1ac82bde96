/*
 * Creates a new LocationStatus on each get() call from the ContentResolver and LocationManager
 * that the two providers currently return, asking both providers again every time.
 */
package unnamed;

import android.content.ContentResolver;
import android.location.LocationManager;

public final class LocationProviderFactory implements InstanceFactory {
   public final InstanceProvider<ContentResolver> contentResolverProvider;
   public final InstanceProvider<LocationManager> locationManagerProvider;

   public LocationProviderFactory(InstanceProvider<ContentResolver> contentResolverProvider, InstanceProvider<LocationManager> locationManagerProvider) {
      super();
      this.contentResolverProvider = contentResolverProvider;
      this.locationManagerProvider = locationManagerProvider;
   }

   @Override
   public Object get() {
      return new LocationStatus((ContentResolver)this.contentResolverProvider.get(), (LocationManager)this.locationManagerProvider.get());
   }
}
