/*
 * Robolectric tests that walk the wallpaper flow from start to end: the gallery list fed from the
 * network, pull to refresh and the offline layout, opening the viewer at a tapped position,
 * setting the wallpaper, saving to DCIM, and the two shares. The helpers build on each other.
 * gallery launches ActiStart and waits out the loading panel, viewer taps a row and launches the
 * intent that tap started, and setWallpaper presses the set button in that viewer and waits for
 * its snackbar. online toggles connectivity through the shadow ConnectivityManager, and results
 * are read back from shadows, views, intents and files.
 */
package cute.comhd.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cute.comhd.wallpapers.actvt.CuteWallpap;
import cute.comhd.wallpapers.actvt.ActiStart;
import cute.comhd.wallpapers.lemodell.GridImage;
import cute.comhd.wallpapers.fragmetnsdg.W_fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery, the viewer, set as wallpaper, save, and the two shares. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

    private Application app;
    /**
     * The network info that was active at first use, kept so online(true) can restore it after
     * online(false) has set it to null.
     */
    private NetworkInfo network;

    @Before
    public void install() throws Exception {
        app = Phone.install();
    }

    private void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured only once. After going offline the manager reports null, so capturing then
        // would leave no network to restore.
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        // A null active network is what the app sees as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
    }

    private FragmentActivity gallery() throws Exception {
        FragmentActivity start = (FragmentActivity) Phone.launch(new Intent(app, ActiStart.class));
        View loading = start.findViewById(R.id.loadingPanel);
        // The loading panel leaving VISIBLE marks the end of the first feed load, whether that
        // load showed images or the offline layout.
        Phone.runUntil(() -> loading.getVisibility() != View.VISIBLE);
        return start;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share the same down time and point, 50 ms apart, so the view sees one short
        // tap rather than a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tapRow(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // Child bounds are in the list's coordinates, so this taps the child's centre. The row is
        // an index among attached children, and it equals the adapter position only while the list
        // is unscrolled.
        tap(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Returns null while no snackbar is shown, which the waits below use as their stop
        // condition.
        return text == null ? null : text.getText().toString();
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Calls the private refresh listener directly, as a finished pull gesture would. This
        // throws NoSuchFieldException if the support library names the field differently.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @SuppressWarnings("unchecked")
    private static List<GridImage> images(FragmentActivity start) throws Exception {
        // Reaches the gallery fragment's private list, assuming the first fragment is the
        // W_fragment.
        Field images = W_fragment.class.getDeclaredField("images");
        images.setAccessible(true);
        return (List<GridImage>) images.get(start.getSupportFragmentManager().getFragments().get(0));
    }

    private CuteWallpap viewer(int position) throws Exception {
        FragmentActivity start = gallery();
        tapRow(start.findViewById(R.id.rv_images), position);
        // The viewer is launched from the exact intent the tap started, so its extras are the ones
        // the app sent.
        CuteWallpap viewer = (CuteWallpap) Phone.launch(shadowOf(app).getNextStartedActivity());
        View spinner = viewer.findViewById(R.id.progress_centre_gone);
        // The centre spinner hiding marks the big image as loaded.
        Phone.runUntil(() -> spinner.getVisibility() != View.VISIBLE);
        return viewer;
    }

    private CuteWallpap setWallpaper() throws Exception {
        CuteWallpap viewer = viewer(1);
        viewer.findViewById(R.id.click_set_wall_view).performClick();
        // Waits for whichever snackbar comes first, success or no connection; callers check its
        // text.
        Phone.runUntil(() -> snackbar(viewer) != null);
        return viewer;
    }

    @Test
    public void gallerySkipsIncompleteEntriesShowsTheRestInOneSpacedColumnAndHidesTheLoadingPanel() throws Exception {
        FragmentActivity start = gallery();
        RecyclerView list = start.findViewById(R.id.rv_images);
        // Three is the count of complete entries in the test feed; incomplete entries must not
        // reach the adapter.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(1, list.getItemDecorationCount());
        assertNotNull(((ImageView) list.getChildAt(0)).getDrawable());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.loadingPanel).getVisibility());
        // A gap between rows shows that the item decoration adds vertical spacing.
        assertTrue(list.getChildAt(1).getTop() > list.getChildAt(0).getBottom());
        int spacing = app.getResources().getDimensionPixelSize(R.dimen.spacing_recycle_view444);
        // The insets are equal on both sides. For example, with a spacing of 16 px and a 480 px
        // list, the first row runs from 16 to 464.
        assertEquals(spacing, list.getChildAt(0).getLeft());
        assertEquals(list.getWidth() - spacing, list.getChildAt(0).getRight());
    }

    @Test
    public void pullToRefreshFetchesTheFeedAgain() throws Exception {
        FragmentActivity start = gallery();
        // Emptying the list first means a count above zero proves the refresh fetched again. A
        // count of exactly three shows it rebuilt the list from the feed.
        images(start).clear();
        RecyclerView list = start.findViewById(R.id.rv_images);
        pull(start.findViewById(R.id.simpleSwipeRefreshLayoutGone));
        Phone.runUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineGalleryShowsConnectButtonAndSnackbarThenReconnects() throws Exception {
        // Going offline before launch makes the first load fail, so the connect layout replaces
        // the list.
        online(false);
        FragmentActivity start = gallery();
        assertEquals(View.VISIBLE, start.findViewById(R.id.simpleSwipeRefreshLayoutGone2).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.rv_images).getVisibility());

        start.findViewById(R.id.connect_button).performClick();
        Phone.run(100);
        assertEquals("No Internet Connection", snackbar(start));

        online(true);
        start.findViewById(R.id.connect_button).performClick();
        // The longer wait gives the reload after reconnecting time to finish before the layouts
        // are checked.
        Phone.run(1500);
        assertEquals(View.VISIBLE, start.findViewById(R.id.rv_images).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.simpleSwipeRefreshLayoutGone2).getVisibility());
    }

    @Test
    public void tapOpensTheViewerWithTheWholeListAtThatPosition() throws Exception {
        FragmentActivity start = gallery();
        tapRow(start.findViewById(R.id.rv_images), 1);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(CuteWallpap.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position under id and the whole list under key, so it can
        // page across all items.
        assertEquals(1, viewer.getIntExtra("id", -1));
        ArrayList<?> list = (ArrayList<?>) viewer.getSerializableExtra("key");
        assertEquals(3, list.size());
        // Mint is the name of the test feed's second complete entry, which shows the list keeps
        // feed order.
        assertEquals("Mint", ((GridImage) list.get(1)).getName());
    }

    @Test
    public void offlineTapShowsSnackbarInsteadOfTheViewer() throws Exception {
        FragmentActivity start = gallery();
        // Going offline after the gallery has loaded tests the tap's own connection check, not the
        // load's.
        online(false);
        tapRow(start.findViewById(R.id.rv_images), 0);
        Phone.run(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No Internet Connection", snackbar(start));
    }

    @Test
    public void viewerPagesFromThePositionLoadTheBigImageAndClose() throws Exception {
        CuteWallpap viewer = viewer(1);
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Reads the first attached page view. This shows a big image was drawn, but not which page
        // it belongs to.
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.progress_centre_gone).getVisibility());

        viewer.findViewById(R.id.cancel).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backClosesTheViewer() throws Exception {
        CuteWallpap viewer = viewer(0);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setButtonSetsTheBigImageScaledToTheScreen() throws Exception {
        CuteWallpap viewer = setWallpaper();
        // Robolectric's shadow keeps the last bitmap set for the system flag, or null if none was
        // set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = viewer.getResources().getDisplayMetrics();
        // The big image must be scaled to exactly the screen size rather than kept at its own
        // size.
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper has been set", snackbar(viewer));
    }

    @Test
    public void setButtonOfflineShowsSnackbarAndSetsNothing() throws Exception {
        CuteWallpap viewer = viewer(0);
        online(false);
        // Offline is set after the viewer has loaded, so only the set button's own check can
        // refuse.
        viewer.findViewById(R.id.click_set_wall_view).performClick();
        Phone.runUntil(() -> snackbar(viewer) != null);
        assertEquals("No Internet Connection", snackbar(viewer));
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Cute Wallpapers").listFiles();
        // listFiles gives null when the folder is missing, so no save yet counts as zero files.
        return files == null ? new File[0] : files;
    }

    private void assertSavedAndAnnounced() {
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().endsWith(".jpg"));
        assertTrue(saved()[0].length() > 0);
        // The last broadcast must be the media scan for the saved file, so that the file shows up
        // in the gallery.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved()[0]), scan.getData());
    }

    @Test
    public void snackbarActionSavesTheImageToTheGallery() throws Exception {
        CuteWallpap viewer = setWallpaper();
        // The save button is the action on the "Wallpaper has been set" snackbar.
        viewer.findViewById(R.id.snackbar_action).performClick();
        assertSavedAndAnnounced();
    }

    @Test
    public void saveWithoutStoragePermissionAsksFirstAndSavesOnGrant() throws Exception {
        CuteWallpap viewer = setWallpaper();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.snackbar_action).performClick();
        // With the permission denied, the save must wait and ask instead of writing.
        assertEquals(0, saved().length);
        String[] asked = shadowOf(viewer).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // Delivers the grant as the system would, and 112 has to match the request code the viewer
        // checks. The shadow still denies the permission, so this passes only if the save acts on
        // the grant result rather than on a fresh check.
        viewer.onRequestPermissionsResult(112, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSavedAndAnnounced();
    }

    @Test
    public void shareButtonSharesTheStoreLink() throws Exception {
        CuteWallpap viewer = viewer(0);
        viewer.findViewById(R.id.click_share_wall_view).performClick();
        // The share button wraps an ACTION_SEND in a chooser, so the send intent is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=cute.comhd.wallpapers"));
    }

    @Test
    public void shareResultSharesTheRenderedImageThroughTheProvider() throws Exception {
        CuteWallpap viewer = viewer(0);
        viewer.shareResult();
        // The rendered image is written to the external storage root under a fixed name, so each
        // share overwrites the last one.
        File written = new File(Environment.getExternalStorageDirectory(), "CuteWallpapers.jpg");
        assertTrue(written.length() > 0);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // A FileProvider-style URI: the authority is the app's provider, and external is the name
        // its paths map to the storage root.
        assertEquals("content://cute.comhd.wallpapers.provider/external/CuteWallpapers.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=cute.comhd.wallpapers"));
    }
}
