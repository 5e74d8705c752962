/*
 * The API 29+ app-op check of "android:system_alert_window" for one uid and package.
 */
package unnamed;

import android.app.AppOpsManager;

public abstract class AppOpsHelper {

    public static int checkOpNoThrow(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", uid, packageName);
    }
}
