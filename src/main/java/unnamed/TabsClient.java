/*
 * Holds a service handle and component name, and binds to a custom tabs service by intent action,
 * optionally limited to one package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class TabsClient {
    public final TabsService service;
    public final ComponentName componentName;

    public TabsClient(TabsService service, ComponentName componentName, Context context) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, TabsServiceConnection connection) {
        // The application context outlives any activity, so the connection can keep it.
        connection.context = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package leaves the intent implicit, matched by action alone.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
        return context.bindService(intent, connection, 33);
    }
}
