/*
 * Verifies HTTPS host names by delegating every call to HttpsURLConnection's default verifier, and
 * offers one shared INSTANCE since the class keeps no state.
 */
package unnamed;

import com.bridalio.mevo.net.OkHttpClients;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
   public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

   // Checks the host name with the platform's default verifier.
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      int defaultValue = OkHttpClients.DEFAULT_VALUE;
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
   }
}
