/*
 * Robolectric tests of App's startup and of its package-based keys. PackageContext wraps the
 * application and reports a package name the test can change partway through. TestApp attaches it
 * as the base context before onCreate, as the platform would. The first test checks that onCreate
 * publishes the base context and the instance on BaseApplication, and that the licence and channel
 * keys follow the package name at call time. The second test shadows SdkConfig.Builder.build to
 * throw an Error, and checks that onCreate logs it and still creates the licence manager.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import unnamed.LicenseManager;
import unnamed.PackageNames;
import unnamed.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private static final String LICENSE_KEY = "YOUR_LICENSE_PUBLIC_KEY";

    static final class PackageContext extends ContextWrapper {
        /**
         * Left non-final so a test can switch packages on the same context.
         */
        String packageName;

        PackageContext(String packageName) {
            super(RuntimeEnvironment.getApplication());
            this.packageName = packageName;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    /** Gets its base context before onCreate, as the platform attaches it. */
    static final class TestApp extends App {
        TestApp(Context base) {
            attachBaseContext(base);
        }
    }

    /** The analytics SDK failing with an Error when the config is built. */
    @Implements(SdkConfig.Builder.class)
    public static class FailingSdk {
        /**
         * Static, so the test can compare the logged throwable against the very object the shadow
         * threw.
         */
        static Error thrown;

        @Implementation
        protected void build(Application application, String key) {
            // NoClassDefFoundError is an Error, not an Exception, so onCreate passing here shows
            // it catches more than Exception.
            thrown = new NoClassDefFoundError("analytics");
            throw thrown;
        }
    }

    @Test
    public void onCreateSetsContextAndInstanceAndKeysFollowThePackage() {
        PackageContext context = new PackageContext(PackageNames.FIFTH_APP);
        TestApp app = new TestApp(context);
        app.onCreate();
        assertSame(context, BaseApplication.baseContext);
        assertSame(app, BaseApplication.instance);
        // The same provider is queried again after the package changes, so a changed answer shows
        // the key is looked up on each call.
        LicenseManager.PublicKeyProvider provider = app.licenseManager.keyProvider;
        assertEquals(LICENSE_KEY, provider.getPublicKey());
        assertEquals("YOUR_SDK_KEY_1", app.getChannelKey(context));

        // The two lists differ: SECOND_APP has a licence key but no channel key.
        context.packageName = PackageNames.SECOND_APP;
        assertEquals(LICENSE_KEY, provider.getPublicKey());
        assertEquals("", app.getChannelKey(context));

        context.packageName = "com.example.unknown";
        // An unlisted package gets "N" from the licence provider but an empty channel key.
        assertEquals("N", provider.getPublicKey());
        assertEquals("", app.getChannelKey(context));
    }

    @Test
    @Config(shadows = FailingSdk.class)
    public void throwableFromTheAnalyticsSdkIsLoggedNotThrown() {
        TestApp app = new TestApp(new PackageContext(PackageNames.FIFTH_APP));
        // Static state can survive from an earlier test, so it is cleared before this run.
        FailingSdk.thrown = null;
        ShadowLog.clear();
        app.onCreate();
        assertNotNull(FailingSdk.thrown);
        assertNotNull(app.licenseManager);
        // Compared by identity: the log must carry the exact Error the shadow threw.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.throwable == FailingSdk.thrown));
    }
}
