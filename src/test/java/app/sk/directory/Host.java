package app.sk.directory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import app.sk.directory.Utils.Webservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Does the host's part for the run class and the tests: the stand-in service from stubs/ (once a
 * JVM), the app's settings pointed at it, activities started from the intents the app builds,
 * and the main looper run until background work has landed.
 */
public final class Host {

    public static void startService() throws IOException {
        String lsBase = System.getProperty("stub.base");
        if (lsBase == null) {
            Process loProcess = new ProcessBuilder("python3", "stubs/service.py", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(loProcess::destroy));
            lsBase = new BufferedReader(new InputStreamReader(loProcess.getInputStream())).readLine();
            System.setProperty("stub.base", lsBase);
        }
        Webservice.URL = lsBase + "Service/";
        Webservice.IMG_URL = lsBase;
    }

    /** The activity of the manifest's launcher filter, from its launch intent, dashboard loaded. */
    public static MainActivity launch() throws Exception {
        startService();
        MainActivity loActivity = (MainActivity) start(RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("app.sk.directory"));
        settle(loActivity.moAsyncTaskDashboard);
        return loActivity;
    }

    /** The activity that foFrom started last, from the intent that it built. */
    public static Activity next(Activity foFrom) throws Exception {
        return start(shadowOf(foFrom).getNextStartedActivity());
    }

    public static Activity start(Intent foIntent) throws Exception {
        Class<? extends Activity> loClass = Class.forName(foIntent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(loClass, foIntent).setup().get();
    }

    public static void disconnect() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the activity with its background task held, then runs the task once offline. */
    public static Activity startThenDisconnect(Intent foIntent) throws Exception {
        PausedExecutorService loExecutor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loExecutor);
        Activity loActivity = start(foIntent);
        disconnect();
        loExecutor.runAll();
        settle(null);
        return loActivity;
    }

    /** Waits for the task, then runs the main looper long enough for Picasso's images to land. */
    public static void settle(AsyncTask<?, ?, ?> foTask) throws Exception {
        if (foTask != null) {
            foTask.get(20, TimeUnit.SECONDS);
        }
        for (int liStep = 0; liStep < 15; liStep++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
