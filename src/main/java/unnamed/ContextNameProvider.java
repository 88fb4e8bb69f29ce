/*
 * Shared singleton extractor whose getLibraryName returns
 * FirebaseCommonRegistrar.getTargetSdkVersion for a Context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class ContextNameProvider implements LibraryInfo.Extractor {
    public static final ContextNameProvider INSTANCE = new ContextNameProvider();

    public static LibraryInfo.Extractor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getLibraryName(Object context) {
        // An argument that is not a Context throws ClassCastException here.
        return FirebaseCommonRegistrar.getTargetSdkVersion((Context) context);
    }
}
