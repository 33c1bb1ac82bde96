package platforms;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the Facebook SDK's route to the Graph API, which cannot be had here: the SDK opens
 * its connections to https://graph.facebook.com only. Under Robolectric (registered in
 * robolectric.properties) every connection the SDK's GraphRequest opens goes to the platform
 * stand-in on loopback instead (http://127.0.0.1:18093/graph + the request's path and query), with
 * the headers the SDK sets. Its chunked streaming mode is not set: the JDK's connection (Android's
 * is another) then wants a body even for a GET.
 */
@Implements(className = "com.facebook.GraphRequest$Companion", isInAndroidSdk = false)
public class ShadowGraphConnection {

    /** The address the Graph API's paths are served under. */
    public static String graphBase() {
        return "http://127.0.0.1:" + PlatformApiStandIn.PORT + "/graph";
    }

    @Implementation
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(graphBase() + url.getFile()).openConnection();
        connection.setRequestProperty("User-Agent", "FBAndroidSDK");
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
