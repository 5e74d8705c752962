/*
 * Gathers device-integrity signals for the running app: enabled accessibility services, a tracing
 * process, phone or VoIP audio mode, emulator build traits, hooking frameworks, other launcher
 * apps allowed to draw overlays, root indicators, and a SHA-256 hash of the app's own signing
 * certificate. Each check is a separate static method that reads system services, Build fields or
 * /proc files and returns a flag, string, list or set. The shared excludedPackages set is read
 * only by the accessibility scan. No method depends on another being called first.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.media.AudioManager;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public abstract class DeviceSecurityChecks {

    public static volatile boolean initialized;
    /**
     * Exact package names the accessibility scan skips entirely, whatever their capabilities.
     */
    public static final Set excludedPackages;
    /**
     * Fixed, ordered list of package names built once when the class loads.
     */
    public static final List messagingPackages;

    static {
        excludedPackages = SetUtils.setOf(new String[]{"com.google.android.marvin.talkback", "com.android.talkback", "com.samsung.android.accessibility.talkback", "com.samsung.android.app.talkback", "com.google.android.accessibility.switchaccess", "com.google.android.apps.accessibility.voiceaccess", "com.google.android.accessibility.selecttospeak", "com.android.switchaccess", "com.x8bit.bitwarden", "com.lastpass.lpandroid", "com.agilebits.onepassword", "keepass2android.keepass2android", "com.dashlane", "com.callpod.android_apps.keeper", "com.onepassword.android"});
        messagingPackages = ListUtils.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger", "com.facebook.orca", "com.facebook.mlite", "com.zhiliaoapp.musically", "com.ss.android.ugc.trill", "com.google.android.youtube", "com.instagram.android", "com.snapchat.android"});
    }

    /**
     * Appends one string per enabled accessibility service to findings. It uses the
     * "screenReader:" prefix only when a non-system package can retrieve window content, and
     * "accessibility:" otherwise. Services with no resolve info, service info or package name are
     * skipped, as are excluded packages and this app itself. If the accessibility manager is
     * unavailable, findings is left unchanged. Nothing removes duplicates, so a package with two
     * enabled services adds two entries.
     */
    public static void collectAccessibilityServices(Context context, ArrayList findings) {
        Object systemService = context.getSystemService("accessibility");
        AccessibilityManager accessibilityManager = systemService instanceof AccessibilityManager ? ((AccessibilityManager) systemService) : null;
        if (accessibilityManager == null) {
            return;
        }

        // FEEDBACK_ALL_MASK sets every bit of the feedback-type mask, so no enabled service is
        // left out by type.
        for (AccessibilityServiceInfo accessibilityServiceInfo : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            ResolveInfo resolveInfo = accessibilityServiceInfo.getResolveInfo();
            if (resolveInfo == null) {
                continue;
            }

            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }

            String packageName = serviceInfo.packageName;
            if (packageName == null || excludedPackages.contains(packageName) || packageName.equals(context.getPackageName())) {
                continue;
            }

            boolean isSystemApp = (serviceInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            boolean canReadScreen = (accessibilityServiceInfo.getCapabilities() & AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT) != 0;
            // The system check wins. An updated system app with capability 1 still reports
            // "accessibility:pkg", and a user app without capability 1 does too. Only a user app
            // with capability 1 reports "screenReader:pkg".
            findings.add(!isSystemApp && canReadScreen ? "screenReader:" + packageName : "accessibility:" + packageName);
        }
    }

    /**
     * Returns the TracerPid value from /proc/self/status, which is non-zero when another process
     * is tracing this one. It returns 0 when the line is missing or the value is not a valid int.
     * An IOException from reading the file propagates to the caller.
     */
    public static int getTracerPid() throws IOException {
        ArrayList lines = FileUtils.readLines(new File("/proc/self/status"));
        String tracerLine = null;
        for (Object entry : lines) {
            String line = (String) entry;
            if (line.startsWith("TracerPid:")) {
                tracerLine = line;
                break;
            }
        }

        if (tracerLine != null) {
            // Keeps the text after the first colon and trims it. For example, "TracerPid:\t1234"
            // becomes "1234".
            String value = StringUtils.trim(StringUtils.substringAfter(tracerLine, ':')).toString();
            if (value != null) {
                Integer tracerPid = null;
                int length = value.length();
                // The labelled block lets any rejection leave tracerPid null, which falls through
                // to return 0.
                parse:
                if (length != 0) {
                    char firstChar = value.charAt(0);
                    int limit = -Integer.MAX_VALUE;
                    int index;
                    boolean negative;
                    // A first character below '0' can only be a sign. A lone sign, or any other
                    // character below '0', rejects the value.
                    if (firstChar < '0') {
                        index = 1;
                        if (length == 1) {
                            break parse;
                        }
                        if (firstChar == '+') {
                            negative = false;
                        } else if (firstChar == '-') {
                            // A negative value may reach Integer.MIN_VALUE, one lower than the
                            // positive limit allows.
                            limit = Integer.MIN_VALUE;
                            negative = true;
                        } else {
                            break parse;
                        }
                    } else {
                        index = 0;
                        negative = false;
                    }
                    // Digits are accumulated as a negative number so that Integer.MIN_VALUE fits
                    int result = 0;
                    // This starts as a sentinel. The first time result falls below it, it is
                    // replaced by limit / 10 and rechecked. A result still below that limit ends
                    // the parse as an overflow.
                    int limitBeforeMultiply = -59652323;
                    while (true) {
                        if (index >= length) {
                            tracerPid = negative ? result : -result;
                            break;
                        }
                        int digit = Character.digit(value.charAt(index), 10);
                        // Any non-digit, including trailing text such as "12a", rejects the whole
                        // value instead of stopping before it.
                        if (digit < 0) {
                            break;
                        }
                        if (result < limitBeforeMultiply) {
                            if (limitBeforeMultiply != -59652323) {
                                break;
                            }
                            limitBeforeMultiply = limit / 10;
                            if (result < limitBeforeMultiply) {
                                break;
                            }
                        }
                        // Comparing multiplied with limit + digit before subtracting stops result
                        // from passing limit. For example, "123" accumulates 0, -1, -12, -123 and
                        // is negated to 123.
                        int multiplied = result * 10;
                        if (multiplied < limit + digit) {
                            break;
                        }
                        result = multiplied - digit;
                        index++;
                    }
                }
                if (tracerPid != null) {
                    return tracerPid;
                }
            }
        }
        return 0;
    }

    /**
     * Maps the current audio mode to a call label. MODE_IN_CALL and MODE_CALL_REDIRECT give
     * "call:phone", and MODE_IN_COMMUNICATION and MODE_COMMUNICATION_REDIRECT give "call:voip".
     * Any other mode, or a missing audio manager, gives null.
     */
    public static String getCallState(Context context) {
        AudioManager audioManager;
        Object systemService = context.getSystemService("audio");
        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        } else {
            audioManager = null;
        }
        if (audioManager == null) {
            return null;
        }
        int mode = audioManager.getMode();
        if (mode != AudioManager.MODE_IN_CALL) {
            if (mode != AudioManager.MODE_IN_COMMUNICATION) {
                if (mode == AudioManager.MODE_CALL_REDIRECT) {
                    return "call:phone";
                }
                if (mode != AudioManager.MODE_COMMUNICATION_REDIRECT) {
                    return null;
                }
            }
            return "call:voip";
        }
        return "call:phone";
    }

    /**
     * Reports an emulator when any of these holds: the lower-cased fingerprint starts with
     * "generic" or contains "emulator", "sdk_gphone" or "vbox"; the hardware is goldfish, ranchu
     * or vbox86; both product and model contain "sdk"; or the manufacturer contains "Genymotion".
     * The first test that matches returns true.
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        // getClass() throws NullPointerException here if the Build field is null, before any
        // comparison runs.
        fingerprint.getClass();
        String lowerCase = fingerprint.toLowerCase(Locale.ROOT);
        if (lowerCase.startsWith("generic")) {
            return true;
        }
        if (!StringUtils.contains(lowerCase, "emulator", false) && !StringUtils.contains(lowerCase, "sdk_gphone", false) && !StringUtils.contains(lowerCase, "vbox", false) && !SetUtils.setOf(new String[]{"goldfish", "ranchu", "vbox86"}).contains(Build.HARDWARE)) {
            String product = Build.PRODUCT;
            product.getClass();
            // Product and model must both match. For example, product "sdk_x86" with model "Pixel"
            // falls through to the manufacturer test.
            if (StringUtils.contains(product, "sdk", true)) {
                String model = Build.MODEL;
                model.getClass();
                if (StringUtils.contains(model, "sdk", true)) {
                    return true;
                }
            }
            String manufacturer = Build.MANUFACTURER;
            manufacturer.getClass();
            return StringUtils.contains(manufacturer, "Genymotion", true);
        }
        return true;
    }

    /**
     * Collects the names of hooking frameworks seen in this process. Each name appears at most
     * once, in the order first found. Only reading /proc/self/maps can throw IOException out of
     * this method. The thread, socket and class probes swallow their failures, so one unreadable
     * source does not hide the others.
     */
    public static LinkedHashSet detectHookingFrameworks() throws IOException {
        LinkedHashSet detected = new LinkedHashSet();
        // The whole maps text is lower-cased once, so every substring test can use a lower-case
        // needle.
        String maps = FileUtils.readFile(new File("/proc/self/maps")).toLowerCase(Locale.ROOT);
        if (StringUtils.contains(maps, "frida", false) || StringUtils.contains(maps, "gum-js", false)) {
            detected.add("frida");
        }
        if (StringUtils.contains(maps, "xposed", false) || StringUtils.contains(maps, "lspd", false) || StringUtils.contains(maps, "lsposed", false) || StringUtils.contains(maps, "edxp", false)) {
            detected.add("xposed");
        }
        if (StringUtils.contains(maps, "substrate", false)) {
            detected.add("substrate");
        }
        // listFiles returns null when the directory cannot be listed, and the thread-name scan is
        // then skipped.
        File[] taskDirs = new File("/proc/self/task").listFiles();
        if (taskDirs != null) {
            for (File taskDir : taskDirs) {
                String threadName = null;
                try {
                    threadName = StringUtils.trim(FileUtils.readFile(new File(taskDir, "comm"))).toString();
                } catch (Throwable unused) {
                }
                if (threadName != null && (threadName.equals("gum-js-loop") || threadName.startsWith("frida"))) {
                    detected.add("frida");
                }
            }
        }
        try {
            ArrayList lines = FileUtils.readLines(new File("/proc/net/tcp"));
            // A socket on port 27042 (0x69A2) in the listening state (0A)
            for (Object entry : lines) {
                String line = (String) entry;
                if (StringUtils.contains(line, ":69A2 ", false) && StringUtils.contains(line, " 0A ", false)) {
                    detected.add("frida");
                    // One matching socket line is enough, so the scan stops there.
                    break;
                }
            }
        } catch (Throwable unused) {
        }
        // Class.forName succeeds only when the class can be loaded from this process, so any throw
        // counts as absence.
        for (String className : (List<String>) ListUtils.listOf(new String[]{"de.robv.android.xposed.XposedBridge", "org.lsposed.lspd.core.Main"})) {
            try {
                Class.forName(className);
                detected.add("xposed");
            } catch (Throwable unused) {
            }
        }
        try {
            Class.forName("com.saurik.substrate.MS");
            detected.add("substrate");
        } catch (Throwable unused) {
        }
        // A new Throwable captures the current call stack. A frame whose class name contains
        // "xposed" marks xposed as present.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            cls.getClass();
            if (StringUtils.contains(cls, "xposed", true)) {
                detected.add("xposed");
                break;
            }
        }
        return detected;
    }

    /**
     * Lists up to ten other launcher-visible apps that request SYSTEM_ALERT_WINDOW and currently
     * hold it, ordered by ApplicationComparator. It returns EmptyLists.EMPTY_LIST when the app-ops
     * service is missing. Packages that fail to resolve, or throw during the check, are skipped
     * silently.
     */
    public static List getOverlayPermissionApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Object systemService = context.getSystemService("appops");
        AppOpsManager appOpsManager = systemService instanceof AppOpsManager ? (AppOpsManager) systemService : null;
        List result = EmptyLists.EMPTY_LIST;
        if (appOpsManager == null) {
            return result;
        }
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList<String> launcherPackages = new ArrayList<String>();
        for (ResolveInfo info : launcherActivities) {
            ActivityInfo activityInfo = info.activityInfo;
            String launcherPackage = activityInfo == null ? null : activityInfo.packageName;
            if (launcherPackage != null) {
                launcherPackages.add(launcherPackage);
            }
        }
        // The TreeSet drops duplicate packages, since one app can have several launcher
        // activities. It also fixes an alphabetical order before the per-package checks run.
        TreeSet<String> sortedPackages = new TreeSet<String>();
        CollectionUtils.addAll(launcherPackages, sortedPackages);
        ArrayList<String> overlayApps = new ArrayList<String>();
        for (String packageName : sortedPackages) {
            if (!StringUtils.isSamePackage(packageName, context.getPackageName())) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    String[] requestedPermissions = packageInfo.requestedPermissions;
                    if (requestedPermissions != null && ArrayUtils.contains(requestedPermissions, "android.permission.SYSTEM_ALERT_WINDOW")) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        if (applicationInfo == null) {
                            continue;
                        }
                        // Skip system apps that were never updated
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                            continue;
                        }
                        int uid = applicationInfo.uid;
                        // On API 29 and above the op check goes through AppOpsHelper. Earlier
                        // versions query the op by its string name.
                        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AppOpsHelper.checkOpNoThrow(appOpsManager, uid, packageName) : appOpsManager.checkOpNoThrow("android:system_alert_window", uid, packageName);
                        // MODE_ALLOWED counts outright. MODE_DEFAULT counts only when
                        // checkPermission for the same package also grants the permission.
                        if (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT && packageManager.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName) == PackageManager.PERMISSION_GRANTED)) {
                            overlayApps.add(packageName);
                        }
                    }
                } catch (Throwable unused) {
                }
            }
        }
        ApplicationComparator applicationComparator = new ApplicationComparator(0);
        List sortedApps;
        // Zero or one entry needs no sort and is copied as is.
        if (overlayApps.size() <= 1) {
            sortedApps = CollectionUtils.immutableCopy(overlayApps);
        } else {
            Object[] array = overlayApps.toArray(new Object[0]);
            if (array.length > 1) {
                Arrays.sort(array, applicationComparator);
            }
            sortedApps = Arrays.asList(array);
        }
        // More than ten results are cut to the first ten in sorted order. For example, 12 overlay
        // apps yield the first 10.
        if (10 < sortedApps.size()) {
            ArrayList firstTen = new ArrayList(10);
            Iterator iterator = sortedApps.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                firstTen.add(iterator.next());
                if (++count == 10) {
                    break;
                }
            }
            int size = firstTen.size();
            if (size != 0) {
                if (size != 1) {
                    result = firstTen;
                } else {
                    result = ListUtils.singletonList(firstTen.get(0));
                }
            }
            return result;
        }
        // Ten or fewer results are returned as an immutable copy of the sorted list.
        return CollectionUtils.immutableCopy(sortedApps);
    }

    /**
     * Reports root when the build tags contain "test-keys" or any listed su or Magisk path exists.
     * The first hit returns true without checking the remaining paths.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && StringUtils.contains(tags, "test-keys", false)) {
            return true;
        }
        List suPaths = ListUtils.listOf(new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk", "/data/adb/magisk", "/system/bin/magisk"});
        for (Object path : suPaths) {
            if (new File((String) path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the first signing certificate with SHA-256 and joins the digest bytes with no
     * separator, formatting each through HashFormatter. It returns null when there is no signing
     * info or no signature. A missing package or digest algorithm throws to the caller.
     */
    public static String getSigningCertHash(Context context) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        PackageManager packageManager = context.getPackageManager();
        Signature signature;
        // API 28 and above read SigningInfo; older versions read the legacy signatures array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                return null;
            }
            Signature[] apkContentsSigners;
            // With multiple signers the current APK signers are used; otherwise the
            // signing-certificate history is used. In both cases the first entry is taken below.
            if (signingInfo.hasMultipleSigners()) {
                apkContentsSigners = signingInfo.getApkContentsSigners();
            } else {
                apkContentsSigners = signingInfo.getSigningCertificateHistory();
            }
            signature = apkContentsSigners == null || apkContentsSigners.length == 0 ? null : apkContentsSigners[0];
        } else {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            signature = signatures == null || signatures.length == 0 ? null : signatures[0];
        }
        if (signature == null) {
            return null;
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
        return ArrayUtils.join(digest, "", new HashFormatter(2), 30);
    }
}
