/*
 * Declares the analytics operations a caller can invoke: logging events with an origin, name and
 * Bundle, reading and setting conditional and ordinary user properties, reporting ad-unit
 * exposure, and reading the app instance id, GMP app id and current screen name and class. It
 * holds no state; an implementation decides how each call is carried out.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {
   void clearConditionalUserProperty(String name, String origin, Bundle params);

   void beginAdUnitExposure(String adUnitId);

   void setConditionalUserProperty(Bundle conditionalProperty);

   List<Bundle> getConditionalUserProperties(String origin, String namePrefix);

   Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal);

   String getAppInstanceId();

   String getCurrentScreenName();

   String getCurrentScreenClass();

   String getGmpAppId();

   int getMaxUserProperties(String origin);

   long generateEventId();

   void logEvent(String origin, String name, Bundle params);

   void setUserId(String userId);
}
