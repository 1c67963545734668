/*
 * Checks, on the app installed by Phone, the more-apps grid on the start screen's second pager
 * page, the three buttons of the share dialog, and PuntoNota's round trip through a Parcel.
 * moreApps and shareDialog launch ActiStart anew and run the main looper until the grid is filled
 * or the dialog has been used; the tests then read the next activity the app started.
 */
package cute.comhd.wallpapers;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import cute.comhd.wallpapers.actvt.ActiStart;
import cute.comhd.wallpapers.fragmetnsdg.M_fragment;
import cute.comhd.wallpapers.lemodell.PuntoNota;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More apps, the share dialog, and PuntoNota through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndShareTest {

    /**
     * The app's own store page, which every share button must carry.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=cute.comhd.wallpapers";

    private Application app;

    @Before
    public void install() throws Exception {
        app = Phone.install();
    }

    private GridView moreApps() throws Exception {
        FragmentActivity start = (FragmentActivity) Phone.launch(new Intent(app, ActiStart.class));
        ((ViewPager) start.findViewById(R.id.viewpager)).setCurrentItem(1);
        GridView grid = start.findViewById(R.id.promo_list);
        // The entries come in as network replies, so the looper runs until the grid has made a
        // child, for at most ten seconds.
        Phone.runUntil(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void moreAppsShowsTheCompletePromoEntriesInTwoColumnsAndOpensTheStorePage() throws Exception {
        GridView grid = moreApps();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        // Child 1 is the second entry, the right-hand cell of the first row in two columns.
        assertEquals("Age Calculator", ((TextView) grid.getChildAt(1).findViewById(R.id.tvProgramNameMAHAds)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A click asks for the entry's page by a market link, not by the web one.
        assertEquals("market://details?id=com.example.apps.agecalculator", store.getDataString());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void moreAppsOnABigScreenHasThreeColumns() throws Exception {
        assertEquals(3, moreApps().getNumColumns());
    }

    @Test
    public void moreAppsAsAPagersFirstPageLoadsOnceItsViewIsMade() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // FragmentPagerAdapter puts its fragments into the pager by the pager's id, so the pager
        // needs one.
        pager.setId(R.id.viewpager);
        host.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new M_fragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // The fragment's view exists only after the pager has made its page, so the test first
        // waits for the grid itself.
        Phone.runUntil(() -> host.findViewById(R.id.promo_list) != null);
        GridView grid = host.findViewById(R.id.promo_list);
        Phone.runUntil(() -> grid.getChildCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void storePageFallsBackToTheWebLinkWhenNothingHandlesMarketLinks() throws Exception {
        GridView grid = moreApps();
        String web = "https://play.google.com/store/apps/details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves to an activity; with checkActivities on, starting an intent
        // that nothing resolves throws ActivityNotFoundException, so the market link fails and the
        // web link is expected instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);

        grid.getChildAt(0).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    private DialogFragment shareDialog(int button) throws Exception {
        FragmentActivity start = (FragmentActivity) Phone.launch(new Intent(app, ActiStart.class));
        shadowOf(start).clickMenuItem(R.id.action_share);
        // The looper runs so that the dialog the menu opens, tagged share, is in the fragment
        // manager before it is looked up.
        Phone.run(100);
        DialogFragment share = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(button).performClick();
        Phone.run(100);
        // A pressed button must also close the dialog: it may be gone entirely or only hidden.
        assertFalse(share.getDialog() != null && share.getDialog().isShowing());
        return share;
    }

    @Test
    public void facebookButtonSharesTheStoreLinkThroughTheFacebookDialog() throws Exception {
        shareDialog(R.id.share_button_facebook);
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The store link may sit inside nested extras, so bundleHolds searches them all.
        assertTrue(bundleHolds(facebook.getExtras(), STORE_LINK));
    }

    private static boolean bundleHolds(Bundle bundle, String text) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Nested Bundles are searched recursively; any other value is compared through its
            // String form, so a null value reads as "null".
            if (value instanceof Bundle ? bundleHolds((Bundle) value, text) : String.valueOf(value).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void twitterButtonTweetsTheStoreLink() throws Exception {
        shareDialog(R.id.share_button_twitter);
        Uri tweet = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("twitter.com", tweet.getHost());
        // getQueryParameter returns the decoded value, so it is compared with the plain link.
        assertEquals(STORE_LINK, tweet.getQueryParameter("url"));
        assertTrue(tweet.getQueryParameter("text").startsWith("I love Cute Wallpapers!"));
    }

    @Test
    public void shareAllButtonSharesTheStoreLinkThroughAChooser() throws Exception {
        shareDialog(R.id.share_button_all);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_LINK));
    }

    @Test
    public void puntoNotaComesBackFromAParcelWithItsFiveFields() {
        PuntoNota note = new PuntoNota("url", "name", "small", "big", "new");
        Parcel parcel = Parcel.obtain();
        note.writeToParcel(parcel, 0);
        // Writing leaves the position after the data; rewinding to zero lets the CREATOR read the
        // fields from the start, in the order they were written.
        parcel.setDataPosition(0);
        PuntoNota copy = PuntoNota.CREATOR.createFromParcel(parcel);
        assertEquals("url", copy.getUrlImage());
        assertEquals("name", copy.getName());
        assertEquals("small", copy.getSmall());
        assertEquals("big", copy.getBig());
        assertEquals("new", copy.getNewImage());
    }
}
