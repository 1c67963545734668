/*
 * Robolectric tests of the first two screens: the splash, which waits on an interstitial ad load
 * before opening ActiStart, and ActiStart with its tabs and share menu. Each test gets the
 * application from Phone.install(), launches an activity, calls Phone.run, then checks views,
 * started intents and fragments. The ad fill flag is static and shared by all tests, so a test
 * sets it and the after-hook resets it.
 */
package cute.comhd.wallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import cute.comhd.wallpapers.actvt.ActiStart;
import cute.comhd.wallpapers.fragmetnsdg.S_fragment;
import cute.comhd.wallpapers.fragmetnsdg.W_fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;

    @Before
    public void install() throws Exception {
        app = Phone.install();
    }

    @After
    public void noFill() {
        // Resets the static fill flag. If it stayed true, every later load in this JVM would
        // succeed and the splash would take the ad path.
        InterstitialAd.setFill(false);
    }

    private Activity launchSplash() throws Exception {
        // The package's launcher intent is expected to resolve to the splash activity.
        return Phone.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void splashIgnoresBackAndOpensMainScreenWhenNoAdFills() throws Exception {
        Activity splash = launchSplash();
        // Back while the ad is pending must be swallowed: the splash stays open and nothing has
        // been started yet.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The wait is longer than the ad load's 500 ms delay. After that delay a no-fill failure
        // should send the splash on to ActiStart.
        Phone.run(1000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActiStart.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashHidesItsImageForALoadedAdAndOpensMainScreenWhenItCloses() throws Exception {
        // With fill on, the load succeeds and show() opens and closes the ad at once. One wait
        // therefore covers both hiding the icon and starting ActiStart.
        InterstitialAd.setFill(true);
        Activity splash = launchSplash();
        Phone.run(1000);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.screen_icon).getVisibility());
        assertEquals(ActiStart.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsWallpapersThenMoreAppsAndSharesFromTheActionBar() throws Exception {
        FragmentActivity start = (FragmentActivity) Phone.launch(new Intent(app, ActiStart.class));
        ViewPager pager = start.findViewById(R.id.viewpager);
        TabLayout tabs = start.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Wallpapers", tabs.getTabAt(0).getText().toString());
        assertEquals("More Apps", tabs.getTabAt(1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(start.getSupportFragmentManager().getFragments().get(0) instanceof W_fragment);

        shadowOf(start).clickMenuItem(R.id.action_share);
        // DialogFragment.show commits its transaction later on the main thread, so this wait is
        // needed before the tag lookup can find it.
        Phone.run(100);
        DialogFragment share = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof S_fragment);
        assertTrue(share.getDialog().isShowing());
    }
}
