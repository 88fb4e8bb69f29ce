// Stand-in for firebase-common's registrar: only the helper that derives a string from a Context.
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    /**
     * Returns the target SDK version of the app the context belongs to, e.g. "34".
     */
    public static String getTargetSdkVersion(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }
}
