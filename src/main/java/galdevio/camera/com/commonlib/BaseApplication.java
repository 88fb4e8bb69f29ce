/*
 * Sets up shared application state at launch. onCreate stores the application and its base context
 * in static fields, builds a LicenseManager whose public key is chosen from the running package
 * name, then configures and builds an SDK with a channel key also chosen from the package name.
 * Both lookups compare the package name case-insensitively against PackageNames constants in a
 * fixed order, and the first match wins. Other code reaches this state through getInstance and
 * getLicenseManager, which hold values only after onCreate has run.
 */
package galdevio.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

import unnamed.ErrorLogger;
import unnamed.LicenseManager;
import unnamed.Mode;
import unnamed.PackageNames;
import unnamed.SdkConfig;

/**
 * Abstract, so it cannot be instantiated itself; the application class the framework creates must
 * be a concrete subclass, which inherits this onCreate.
 */
public abstract class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it stays null until the framework has called onCreate on the
     * application object.
     */
    public static BaseApplication instance;
    /**
     * Assigned once in onCreate before the SDK setup runs, so it is set even if that setup fails.
     */
    public LicenseManager licenseManager;
    /**
     * Read by the license key provider each time it is asked for a key, not captured when the
     * provider is created.
     */
    public static Context baseContext;

    //Instance of the BaseApplication can be obtained in any context from any place of visibility
    public static BaseApplication getInstance() {
        // Returns null if called before onCreate has assigned the field.
        return instance;
    }

    /**
     * Returns null before onCreate has run.
     */
    public LicenseManager getLicenseManager() {
        return licenseManager;
    }

    // Picks the SDK key that belongs to the running app's package
    public final String getChannelKey(Context baseContext) {
        // The parameter shadows the static baseContext field, so the lookup uses whatever context
        // the caller passes. getPackageName is called again in every branch, and equalsIgnoreCase
        // makes the match case-insensitive, so a package name differing only in letter case from a
        // constant still matches. A null context throws NullPointerException here, which
        // onCreate's catch logs.
        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTH_APP)) {
            return "YOUR_SDK_KEY_1";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTH_APP)) {
            return "YOUR_SDK_KEY_2";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTH_APP)) {
            return "YOUR_SDK_KEY_3";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.NINTH_APP)) {
            return "YOUR_SDK_KEY_4";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TENTH_APP)) {
            return "YOUR_SDK_KEY_5";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.ELEVENTH_APP)) {
            return "";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.EIGHTH_APP)) {
            return "YOUR_SDK_KEY_6";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTH_APP)) {
            return "YOUR_SDK_KEY_7";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FIRST_APP)) {
            return "YOUR_SDK_KEY_8";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWELFTH_APP)) {
            return "YOUR_SDK_KEY_9";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.THIRTEENTH_APP)) {
            return "";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTEENTH_APP)) {
            return "YOUR_SDK_KEY_10";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTEENTH_APP)) {
            return "YOUR_SDK_KEY_11";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTEENTH_APP)) {
            return "YOUR_SDK_KEY_12";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.EIGHTEENTH_APP)) {
            return "YOUR_SDK_KEY_13";
        } else if (baseContext.getPackageName().equalsIgnoreCase("org.wysaid.cgedemo")) {
            return "";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWENTIETH_APP)) {
            return "YOUR_SDK_KEY_14";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWENTY_SECOND_APP)) {
            return "YOUR_SDK_KEY_15";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.NINETEENTH_APP)) {
            return "YOUR_SDK_KEY_16";
        } else if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTEENTH_APP)) {
        } else {
            // Any package name that matches none of the branches above ends here.
            return "";
        }
        // Reached only when the package name matches FIFTEENTH_APP, since that branch has an empty
        // body and every other branch returns on its own.
        return "";
    }


    @Override
    public void onCreate() {
        // Runs the framework's own Application setup before any fields here are assigned.
        super.onCreate();
        // Both statics must be set before the LicenseManager is built, because the constructor
        // receives instance and the provider reads baseContext when it is asked for a key.
        baseContext = getBaseContext();
        instance = this;

        // The provider is an anonymous class, so LicenseManager decides when getPublicKey runs;
        // each call re-reads the package name from the static context.
        licenseManager = new LicenseManager(instance, new LicenseManager.PublicKeyProvider() {
            @Override
            public String getPublicKey() {
                // Uses the same match order as getChannelKey, but this chain also checks THIRD_APP
                // and SECOND_APP and omits FIFTEENTH_APP.
                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FIFTH_APP)) {
                    return "YOUR_LICENSE_PUBLIC_KEY";
                } else {
                    if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTH_APP)) {
                        return "YOUR_LICENSE_PUBLIC_KEY";
                    } else {
                        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTH_APP)) {
                            return "YOUR_LICENSE_PUBLIC_KEY";
                        } else {
                            if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.NINTH_APP)) {
                                return "YOUR_LICENSE_PUBLIC_KEY";
                            } else {
                                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TENTH_APP)) {
                                    return "YOUR_LICENSE_PUBLIC_KEY";
                                } else {
                                    if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.ELEVENTH_APP)) {
                                        return "YOUR_LICENSE_PUBLIC_KEY";
                                    } else {
                                        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.EIGHTH_APP)) {
                                            return "YOUR_LICENSE_PUBLIC_KEY";
                                        } else {
                                            if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTH_APP)) {
                                                return "YOUR_LICENSE_PUBLIC_KEY";
                                            } else {
                                                // THIRD_APP appears only in this key lookup, not in
                                                // getChannelKey.
                                                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.THIRD_APP)) {
                                                    return "YOUR_LICENSE_PUBLIC_KEY";
                                                } else {
                                                    if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FIRST_APP)) {
                                                        return "YOUR_LICENSE_PUBLIC_KEY";
                                                    } else {
                                                        // SECOND_APP is likewise checked only here.
                                                        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SECOND_APP)) {
                                                            return "YOUR_LICENSE_PUBLIC_KEY";
                                                        } else {
                                                            if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWELFTH_APP)) {
                                                                return "YOUR_LICENSE_PUBLIC_KEY";
                                                            } else {
                                                                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.THIRTEENTH_APP)) {
                                                                    return "YOUR_LICENSE_PUBLIC_KEY";
                                                                } else {
                                                                    if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.FOURTEENTH_APP)) {
                                                                        return "YOUR_LICENSE_PUBLIC_KEY";
                                                                    } else {
                                                                        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SEVENTEENTH_APP)) {
                                                                            return "YOUR_LICENSE_PUBLIC_KEY";
                                                                        } else {
                                                                            if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.SIXTEENTH_APP)) {
                                                                                return "YOUR_LICENSE_PUBLIC_KEY";
                                                                            } else {
                                                                                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.EIGHTEENTH_APP)) {
                                                                                    return "YOUR_LICENSE_PUBLIC_KEY";
                                                                                } else {
                                                                                    // Compares against the same string literal that
                                                                                    // getChannelKey uses rather than a PackageNames
                                                                                    // constant.
                                                                                    if (baseContext.getPackageName().equalsIgnoreCase("org.wysaid.cgedemo")) {
                                                                                        return "YOUR_LICENSE_PUBLIC_KEY";
                                                                                    } else {
                                                                                        if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWENTIETH_APP)) {
                                                                                            return "YOUR_LICENSE_PUBLIC_KEY";
                                                                                        } else {
                                                                                            if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.TWENTY_SECOND_APP)) {
                                                                                                return "YOUR_LICENSE_PUBLIC_KEY";
                                                                                            } else {
                                                                                                if (baseContext.getPackageName().equalsIgnoreCase(PackageNames.NINETEENTH_APP)) {
                                                                                                    return "YOUR_LICENSE_PUBLIC_KEY";
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Fallback for any package matching none of the nested checks, including
                // FIFTEENTH_APP, which getChannelKey does list.
                return "N";
            }
        });

        // Everything in this block is wrapped so that a failure in the key lookup or the SDK build
        // does not stop onCreate.
        try {
            // Uses getBaseContext directly rather than the static field; both were taken from the
            // same call in this method.
            String channelKey = getChannelKey(getBaseContext());
            // The builder collects settings first; none of them take effect until build is called
            // below.
            SdkConfig.Builder configBuilder = new SdkConfig.Builder();
            // Logging and crash capture are switched off, while background sessions and location
            // reporting are switched on.
            configBuilder.setLoggingEnabled(false);
            configBuilder.setCaptureCrashes(false);
            configBuilder.setIncludeBackgroundSessions(true);
            configBuilder.setReportLocation(true);

            // Passed through to the SDK unchanged; the meaning of the level number is defined by
            // SdkConfig.
            configBuilder.setLogLevel(2);
            configBuilder.setMode(Mode.ALL);
            // build needs both the application and the channel key, so every setter above must run
            // before this call.
            configBuilder.build(instance, channelKey);
        } catch (Throwable e) {
            // Catching Throwable also covers Errors; the failure is only logged, onCreate returns
            // normally, and licenseManager and the statics keep the values assigned above.
            ErrorLogger.log(e);
        }
    }
}
