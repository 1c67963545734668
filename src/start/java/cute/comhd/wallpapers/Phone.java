package cute.comhd.wallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import feedserver.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part for the start and the tests: the feed stand-in on this machine, one external
 * storage, the app installed as a phone installs it (its permissions granted, its content
 * providers created), its activities started the way the app asks for them, and the main looper
 * run in real time.
 */
public class Phone {

    private static Path storage;

    public static Application install() throws Exception {
        if (storage == null) {
            FeedServer.start(Integer.getInteger("http.proxyPort"), new File(System.getProperty("feed.data")));
            storage = Files.createTempDirectory("phone-storage");
        }
        // One external storage for the phone, emptied: FileProvider keeps the first root it saw.
        try (Stream<Path> old = Files.walk(storage)) {
            old.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(storage)).forEach(path -> path.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return app;
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper in real time until done holds, for at most ten seconds. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; waited < 10000 && !done.getAsBoolean(); waited += 50) {
            run(50);
        }
    }

    /** Runs the main looper for about this long in real time, so that network replies come in. */
    public static void run(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
