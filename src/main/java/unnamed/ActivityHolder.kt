/*
 * Holds a single Android Activity reference in one immutable property.
 */
package unnamed

import android.app.Activity

class ActivityHolder(val activity: Activity)
