/*
 * Robolectric tests of four small pieces: LocaleParams' JSON, FileCloseObserver's event filter,
 * SdkLogObserver's routing to the SdkEventLogger log tag, and ContextNameProvider's call to
 * FirebaseCommonRegistrar. The event helper builds an SdkLogEvent from a type, a name and a cause.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {
    private static SdkLogEvent event(int type, String name, Throwable cause) {
        SdkLogEvent event = new SdkLogEvent();
        event.type = type;
        event.name = name;
        event.cause = cause;
        return event;
    }

    @Test
    public void localeParamsHoldLanguageAndCountryLeavingOutEmptyOnes() throws JSONException {
        // The keys are fl.language and fl.country, with language first; an empty language is left
        // out, not written as "".
        assertEquals("{\"fl.language\":\"en\",\"fl.country\":\"GB\"}", new LocaleParams("en", "GB").toJson().toString());
        assertEquals("{\"fl.country\":\"GB\"}", new LocaleParams("", "GB").toJson().toString());
    }

    @Test
    public void fileCloseObserverReportsOnlyFilesClosedAfterWriting() {
        List<String> written = new ArrayList<>();
        FileCloseObserver observer = new FileCloseObserver(
                RuntimeEnvironment.getApplication().getCacheDir().getPath(), written::add);
        // onEvent is called directly; the observer is never started, so no real file events are
        // involved.
        observer.onEvent(FileObserver.CLOSE_WRITE, "a.jpg");
        observer.onEvent(FileObserver.MODIFY, "b.jpg");
        observer.onEvent(FileObserver.CLOSE_NOWRITE, "c.jpg");
        // A null path is dropped even for CLOSE_WRITE, so only a.jpg gets through.
        observer.onEvent(FileObserver.CLOSE_WRITE, null);
        assertEquals(List.of("a.jpg"), written);
    }

    @Test
    public void sdkLogObserverSendsErrorsAndEventsToTheirLoggerAndDropsOtherTypes() {
        Throwable cause = new IllegalStateException();
        SdkLogObserver observer = new SdkLogObserver();
        observer.onEvent(event(SdkLogType.ERROR, "failed", cause));
        observer.onEvent(event(SdkLogType.EVENT, "opened", null));
        // A type that is neither ERROR nor EVENT logs nothing, so two entries remain.
        observer.onEvent(event(7, "other", null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SdkEventLogger");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertSame(cause, logs.get(0).throwable);
        assertEquals(Log.INFO, logs.get(1).type);
        // An event is logged at INFO with "event " followed by its name, and an error at ERROR
        // with its cause attached.
        assertTrue(logs.get(1).msg.startsWith("event opened"));
    }

    @Test
    public void contextNameProviderAsksTheRegistrarForContextsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(FirebaseCommonRegistrar.getTargetSdkVersion(context), ContextNameProvider.getInstance().getLibraryName(context));
        // A non-Context argument fails with ClassCastException, so the provider casts whatever it
        // is given.
        assertThrows(ClassCastException.class, () -> ContextNameProvider.getInstance().getLibraryName("no context"));
    }
}
