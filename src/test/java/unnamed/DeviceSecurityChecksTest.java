/*
 * DeviceSecurityChecks called with the Robolectric application Context, on input set
 * through Robolectric's shadows of the Android services, or on this machine's real /proc files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.app.Application;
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
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Tests DeviceSecurityChecks against Android state set up through Robolectric: accessibility
 * services, audio mode, Build traits, installed launcher apps with overlay app-op modes, and the
 * app's own signing info. It also tests the process's tracer pid and hooking-framework detection
 * by thread name and caller. Each case shows which inputs are kept, which are skipped, and how the
 * results are labelled and ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityChecksTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Builds a service whose ResolveInfo carries the package name and ApplicationInfo flags,
     * beside the capability bits; these three are the inputs the cases below vary.
     */
    private static AccessibilityServiceInfo service(String packageName, int appFlags, int capabilities) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = packageName;
        serviceInfo.applicationInfo = new ApplicationInfo();
        serviceInfo.applicationInfo.flags = appFlags;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setResolveInfo(resolveInfo);
        info.setCapabilities(capabilities);
        return info;
    }

    /**
     * Installs the given list as the enabled accessibility services and collects what the method
     * appends to a fresh list.
     */
    private ArrayList accessibilityFindings(AccessibilityServiceInfo... services) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabledAccessibilityServiceList(Arrays.asList(services));
        ArrayList findings = new ArrayList();
        DeviceSecurityChecks.collectAccessibilityServices(context, findings);
        return findings;
    }

    @Test
    public void collectAccessibilityServicesLabelsByAppKindAndCapabilityAndSkipsTheRest() {
        AccessibilityServiceInfo noResolveInfo = new AccessibilityServiceInfo();
        // Capability 2 alone gives "accessibility". Capability 1 gives "screenReader" unless the
        // app is a system app (flag 1) or an updated system app (0x80), which stay
        // "accessibility". Services without a ResolveInfo, TalkBack, this app and a null package
        // are skipped, and duplicates are kept in input order.
        assertEquals(Arrays.asList("accessibility:com.example.plain", "accessibility:com.example.updated", "accessibility:com.example.system", "screenReader:com.example.twice", "screenReader:com.example.twice"),
                accessibilityFindings(service("com.example.plain", 0, 2), service("com.example.updated", 0x80, 1), service("com.example.system", 1, 1),
                        noResolveInfo, service("com.google.android.marvin.talkback", 0, 1), service(context.getPackageName(), 0, 1),
                        service(null, 0, 1), service("com.example.twice", 0, 1), service("com.example.twice", 0, 1)));
    }

    @Test
    public void getTracerPidMatchesProcSelfStatus() throws Exception {
        int expected = 0;
        // Takes the value after "TracerPid:" from this process's own status file and leaves 0 when
        // the line is absent, so the test holds with or without a debugger attached.
        for (String line : Files.readAllLines(new File("/proc/self/status").toPath())) {
            if (line.startsWith("TracerPid:")) {
                expected = Integer.parseInt(line.substring("TracerPid:".length()).trim());
            }
        }
        assertEquals(expected, DeviceSecurityChecks.getTracerPid());
    }

    @Test
    public void getCallStateMapsEveryAudioMode() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Indexed by AudioManager mode: IN_CALL (2) and CALL_REDIRECT (5) mean a phone call, and
        // IN_COMMUNICATION (3) and COMMUNICATION_REDIRECT (6) mean a VoIP call; NORMAL, RINGTONE
        // and CALL_SCREENING (0, 1, 4) give null.
        String[] expected = {null, null, "call:phone", "call:voip", null, "call:phone", "call:voip"};
        for (int mode = 0; mode < expected.length; mode++) {
            audioManager.setMode(mode);
            assertEquals("mode " + mode, expected[mode], DeviceSecurityChecks.getCallState(context));
        }
    }

    @Test
    public void isEmulatorSeesAnEmulatorFingerprint() {
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A/11:userdebug/dev-keys");
        assertTrue(DeviceSecurityChecks.isEmulator());
    }

    @Test
    public void isEmulatorChecksEachTrait() {
        // Starts from a device that matches no trait, then changes one Build field at a time and
        // restores it before the next, so each assertion isolates a single trait.
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UP1A/1:user/release-keys");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setProduct("sdk_x86");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setManufacturer("Google");
        assertFalse("plain device, product alone says sdk", DeviceSecurityChecks.isEmulator());
        ShadowBuild.setModel("Android SDK built for x86");
        assertTrue("product and model say sdk", DeviceSecurityChecks.isEmulator());
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setHardware("ranchu");
        assertTrue("emulator hardware", DeviceSecurityChecks.isEmulator());
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setManufacturer("genymotion");
        assertTrue("Genymotion maker", DeviceSecurityChecks.isEmulator());
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setFingerprint("Generic/vbox86p/vbox86p:9/PI/1:userdebug/test-keys");
        assertTrue("generic fingerprint", DeviceSecurityChecks.isEmulator());
    }

    @Test
    public void detectHookingFrameworksFindsNoneInAPlainProcess() throws Exception {
        // An ordinary test run yields an empty set, which is the baseline the next test's two
        // findings are measured against.
        assertEquals(new LinkedHashSet(), DeviceSecurityChecks.detectHookingFrameworks());
    }

    @Test
    public void detectHookingFrameworksSeesAFridaThreadAndAnXposedCaller() throws Exception {
        Set[] seen = new Set[1];
        // The name is set from inside the thread itself; the result goes out through a one-slot
        // array because a lambda cannot assign a local, and join makes the write visible to the
        // asserting thread.
        Thread thread = new Thread(() -> {
            Thread.currentThread().setName("frida-agent");
            try {
                seen[0] = DeviceSecurityChecks.detectHookingFrameworks();
            } catch (Exception e) {
                // A checked exception cannot leave run(), so it is wrapped here; the thread then
                // dies with seen[0] still null, and the assertion below fails.
                throw new AssertionError(e);
            } finally {
                // The OS thread outlives join() for a moment; its old name must not reach other tests.
                Thread.currentThread().setName("probe-done");
            }
        });
        thread.start();
        thread.join();
        assertEquals(new LinkedHashSet(Arrays.asList("frida")), seen[0]);
        // The same call made through a nested class whose name contains Xposed reports "xposed",
        // and the frida thread, renamed in finally, no longer shows up.
        assertEquals(new LinkedHashSet(Arrays.asList("xposed")), XposedCaller.detect());
    }

    private static final class XposedCaller {
        static Set detect() throws Exception {
            return DeviceSecurityChecks.detectHookingFrameworks();
        }
    }

    /**
     * Installs a package with the given ApplicationInfo flags and an optional requested permission
     * (flag 0, not granted), registers it as a launcher activity, and sets its SYSTEM_ALERT_WINDOW
     * app-op mode for its uid.
     */
    private void installLauncherApp(String packageName, int appFlags, String permission, int opMode) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = appFlags;
        // The uid falls in 10000..19999: the remainder lies within -9999..9999, so Math.abs cannot
        // overflow, and the app-op mode is keyed by this uid together with the package name.
        packageInfo.applicationInfo.uid = 10000 + Math.abs(packageName.hashCode() % 10000);
        if (permission != null) {
            packageInfo.requestedPermissions = new String[]{permission};
            packageInfo.requestedPermissionsFlags = new int[]{0};
        }
        shadowOf(packageManager).installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = packageName + ".Main";
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, packageInfo.applicationInfo.uid, packageName, opMode);
    }

    private static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";

    @Test
    public void getOverlayPermissionAppsFiltersByFlagAndModeAndSorts() {
        installLauncherApp("com.example.quiet", 0, null, AppOpsManager.MODE_ALLOWED);
        installLauncherApp("com.example.denied", 0, OVERLAY, AppOpsManager.MODE_IGNORED);
        installLauncherApp("com.example.system", 1, OVERLAY, AppOpsManager.MODE_ALLOWED);
        installLauncherApp("com.example.zupdated", 0x81, OVERLAY, AppOpsManager.MODE_ALLOWED);
        installLauncherApp("com.example.byDefaultUngranted", 0, OVERLAY, AppOpsManager.MODE_DEFAULT);
        installLauncherApp("com.example.allowed", 0, OVERLAY, AppOpsManager.MODE_ALLOWED);
        installLauncherApp("com.example.byDefaultGranted", 0, OVERLAY, AppOpsManager.MODE_DEFAULT);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.byDefaultGranted").requestedPermissionsFlags[0] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        // Four apps drop out: quiet requests no overlay permission, denied is MODE_IGNORED, system
        // has FLAG_SYSTEM, and byDefaultUngranted is MODE_DEFAULT without the grant. zupdated
        // passes because 0x81 adds FLAG_UPDATED_SYSTEM_APP, and byDefaultGranted passes as
        // MODE_DEFAULT with the grant. Although zupdated was installed first, it ends last, so the
        // list is sorted by name.
        assertEquals(Arrays.asList("com.example.allowed", "com.example.byDefaultGranted", "com.example.zupdated"), DeviceSecurityChecks.getOverlayPermissionApps(context));
    }

    @Test
    public void getOverlayPermissionAppsKeepsTheFirstTenAndSkipsItself() {
        installLauncherApp(context.getPackageName(), 0, OVERLAY, AppOpsManager.MODE_ALLOWED);
        List expected = new ArrayList();
        // Installs l down to a, so the install order is the reverse of name order; expected is
        // built by prepending and ends up as a..l.
        for (int i = 11; i >= 0; i--) {
            installLauncherApp("com.example.app" + (char) ('a' + i), 0, OVERLAY, AppOpsManager.MODE_ALLOWED);
            expected.add(0, "com.example.app" + (char) ('a' + i));
        }
        // Getting a..j rather than the last ten installed shows that sorting happens before the
        // cut to ten, and this app's own package is left out.
        assertEquals(expected.subList(0, 10), DeviceSecurityChecks.getOverlayPermissionApps(context));
    }

    @Test
    public void isRootedSeesTestKeys() {
        ShadowBuild.setTags("test-keys");
        assertTrue(DeviceSecurityChecks.isRooted());
        ShadowBuild.setTags("release-keys");
        assertFalse(DeviceSecurityChecks.isRooted());
    }

    /**
     * Installs a package info under this app's own name carrying only the given signing info, so
     * the method reads exactly that.
     */
    private void setOwnSigningInfo(SigningInfo signingInfo) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = context.getPackageName();
        packageInfo.signingInfo = signingInfo;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void getSigningCertHashIsTheSha256HexOfTheCertificate() throws Exception {
        SigningInfo signingInfo = new SigningInfo();
        // The certificate bytes "abc", whose SHA-256 is well known.
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature("616263")});
        setOwnSigningInfo(signingInfo);
        // The expected value is the lower-case hex of the SHA-256 digest of the certificate bytes,
        // two digits per byte with no separator.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", DeviceSecurityChecks.getSigningCertHash(context));
    }

    @Test
    public void getSigningCertHashIsNullWithoutSigningInfo() throws Exception {
        setOwnSigningInfo(null);
        // With no signing info, the method returns null rather than throwing.
        assertNull(DeviceSecurityChecks.getSigningCertHash(context));
    }
}
