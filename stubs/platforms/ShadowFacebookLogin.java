package platforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the Facebook SDK's login screen (FacebookActivity and its web login dialog), which
 * cannot be had here. Under Robolectric (registered in robolectric.properties), when the SDK's
 * LoginManager starts its login screen from an activity, the screen is started as usual and the
 * platform stand-in's sign-in page (/dialog/oauth, PlatformApiStandIn) signs its user in with the
 * permissions asked for; the token it hands back comes to the activity's onActivityResult as the
 * login screen's result does, so the SDK's own callback stores it.
 */
@Implements(className = "com.facebook.login.LoginManager$ActivityStartActivityDelegate", isInAndroidSdk = false)
public class ShadowFacebookLogin {

    @RealObject
    private Object delegate;

    @Implementation
    protected void startActivityForResult(Intent intent, int requestCode) throws Exception {
        java.lang.reflect.Method getActivity = delegate.getClass().getMethod("getActivityContext");
        getActivity.setAccessible(true);
        Activity activity = (Activity) getActivity.invoke(delegate);
        activity.startActivityForResult(intent, requestCode);

        LoginClient.Request request = intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        Map<String, Object> answer = signIn(request.getApplicationId(), String.join(",", request.getPermissions()));
        long expiresIn = ((Number) answer.get("expires_in")).longValue();
        AccessToken token = new AccessToken((String) answer.get("access_token"), request.getApplicationId(),
                (String) answer.get("user_id"), scopes(answer.get("granted_scopes")), scopes(answer.get("denied_scopes")),
                null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + expiresIn * 1000), new Date(), null);
        Bundle extras = new Bundle();
        extras.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token));
        Intent result = new Intent().putExtras(extras);
        new Handler(Looper.getMainLooper()).post(() -> Shadows.shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result));
    }

    private static Map<String, Object> signIn(String clientId, String scope) throws IOException {
        URL page = new URL("http://127.0.0.1:" + PlatformApiStandIn.PORT + "/dialog/oauth?client_id="
                + URLEncoder.encode(clientId, StandardCharsets.UTF_8) + "&scope=" + URLEncoder.encode(scope, StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) page.openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new Moshi.Builder().build().<Map<String, Object>>adapter(
                    Types.newParameterizedType(Map.class, String.class, Object.class)).fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static List<String> scopes(Object list) {
        List<String> scopes = new ArrayList<>();
        for (String scope : String.valueOf(list).split(",")) if (!scope.isEmpty()) scopes.add(scope);
        return scopes;
    }
}
