package cute.comhd.wallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the phone's part and not a test: installs the app beside the feed stand-in (Phone),
 * starts the launcher activity from the manifest and each activity the app asks for, runs the
 * main looper until the screen stays the same for two seconds (at most 30), and prints the
 * activity it reached and what that screen shows, with where each image and list stands across.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {

    @Test
    public void start() throws Exception {
        Application app = Phone.install();
        Activity current = Phone.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String screen = "";
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 30000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
            Phone.run(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && app.getPackageName().equals(started.getComponent().getPackageName())) {
                current = Phone.launch(started);
            }
            String now = describe(current);
            if (!now.equals(screen)) {
                screen = now;
                stableSince = System.currentTimeMillis();
            }
        }
        System.out.println(screen);
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Activity: " + activity.getClass().getName() + "\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text ").append(name).append(": ").append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("  image ").append(name).append(" x ").append(view.getLeft()).append("-").append(view.getRight()).append("\n");
        } else if (view instanceof RecyclerView) {
            out.append("  list ").append(name).append(": ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items, width ").append(view.getWidth()).append("\n");
        } else if (view instanceof AdapterView) {
            out.append("  grid ").append(name).append(": ").append(((AdapterView<?>) view).getCount()).append(" items\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
