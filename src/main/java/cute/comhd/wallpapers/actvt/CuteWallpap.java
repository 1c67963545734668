/*
 * Shows a swipeable full-screen pager of wallpaper images and applies the current page's image as
 * the device wallpaper. A tap on the set view starts DownloadFilesTask2, whose Glide callback
 * scales the large image to the screen size into localBitmap and starts DownloadFilesTask to apply
 * it. On success, onLoadingFinish shows a snackbar whose action saves the banner view as a JPEG in
 * a DCIM folder, first asking for storage permission when it is not yet granted. The
 * endSetWallpaper field is the guard between these steps, and an interstitial ad is loaded at
 * creation and loaded again each time it closes or fails.
 */
package cute.comhd.wallpapers.actvt;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eftimoff.viewpagertransformers.DepthPageTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cute.comhd.wallpapers.R;
import cute.comhd.wallpapers.lemodell.GridImage;
import cute.comhd.wallpapers.rADApteh.AdapIma;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Full-screen pager over the GridImage list passed in the "key" extra, starting at the index
 * from "id". It sets the shown image as the wallpaper, and the snackbar action can save it to the
 * gallery.
 */
public class CuteWallpap extends AppCompatActivity  implements ImageLoadingListener, Listener {

    /**
     * Filled from the "key" extra in init; the pager, onPageSelected and DownloadFilesTask2 all
     * index into it by pager position.
     */
    private ArrayList<GridImage> images;
    private GridImage gridImage;
    private ProgressBar proBar;
    private AdapIma adapIma;
    private int currentItem;
    private static int numPages;
    /**
     * Static, so it outlives the instance and is reassigned by each new instance's init; the
     * set-wallpaper click reads the current position from it.
     */
    private static ViewPager pager;
    private static int currentPage = 0;
    private Animation rotate;
    private int navigationHeight;
    private RelativeLayout goneRelative;
    private String negative, title, positive, text;
    private AlertDialog dialog;
    private ImageView spinner;
    private InterstitialAd interAd;
    private int dialogChoice, randomChoice;
    private RelativeLayout bannerRelative;
    private Bitmap bitmap;
    /**
     * 0 when idle and 1 from the moment a scaled bitmap is handed to DownloadFilesTask until 350
     * ms after that task ends; the set-wallpaper click starts a new task only while it is 0.
     */
    private int endSetWallpaper = 0;
    /**
     * Screen-sized copy made in the Glide callback and read by DownloadFilesTask on its worker
     * thread; recycled in onDestroy.
     */
    private Bitmap localBitmap;
    private WallpaperManager wallpaperManager;
    private RelativeLayout clickShare, clickSet;
    private Bitmap bmap;
    private FloatingActionButton fab ;
    private RelativeLayout clickSetWallView, clickShareWallView;
    private int h;
    private int w;
    private ArrayList<GridImage> array;
    private ImageButton buttonSetWallpaper;
    private ImageButton imageButton;
    /**
     * Set when the save action had to ask for permission, so that onRequestPermissionsResult saves
     * once the permission is granted; the request from onCreate leaves it false and therefore
     * saves nothing.
     */
    private boolean isSaving = false;
    private ArrayList<Integer> imagesArray = new ArrayList<>();
    /**
     * Once true, onLoadingFinish no longer shows the "Wallpaper has been set" snackbar.
     */
    private boolean adShown = false;
    /**
     * Worked out once in onCreate; it decides whether snackbars get bottom padding equal to the
     * navigation bar height.
     */
    boolean hasNavigationBar;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_viewpager__activity_layout);
        // init runs first because it looks up every view that the click listeners, snackbars and
        // tasks use later.
        init();
        adMob();
        transparentStatusBar();
        hasNavigationBar = hasSoftKeys(CuteWallpap.this);
        // Asks for write access as soon as the screen opens, using request code 112, the same code
        // the save action uses.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);

       }
    private void init(){
        Intent intent = getIntent();
        images = new ArrayList<>();

        // getSerializableExtra returns null when "key" is missing, so images becomes null in that
        // case; the empty list made above is always replaced.
        images= (ArrayList<GridImage>) getIntent().getSerializableExtra("key");
        // Falls back to the first page when "id" is absent.
        currentItem = intent.getIntExtra("id", 0);
        Log.e("ima234345", ":ima3333 " + images);
        new Handler().postDelayed(new Runnable()
        {@Override public void run(){
            Log.e("ima234345", ":ima " + String.valueOf(images));
        }}, 3000);


        pager = findViewById(R.id.pager);
        adapIma = new AdapIma(this,images,this);
        Log.e("fdnslk", "fdjsklh " + array);
        pager.setAdapter(adapIma);
        // The true argument draws pages in reverse order, so the page the depth transformer brings
        // forward is drawn on top.
        pager.setPageTransformer(true, new DepthPageTransformer());
        // Comes after setAdapter so that the starting index exists in the adapter when the pager
        // moves to it.
        pager.setCurrentItem(currentItem);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The spinner is shown on every page except the first and last. imageLoaded
                // hides it again.
                if(position != 0 && position != images.size()-1)
                    proBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bannerRelative = findViewById(R.id.banner_relative);
        ImageButton cancelButton = findViewById(R.id.cancel);
        // Raises the button above its sibling views so that it stays visible and tappable over the
        // pager.
        cancelButton.bringToFront();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuteWallpap.this.finish();
            }
        });
        proBar = findViewById(R.id.progress_centre_gone);
        clickSetWallView = findViewById(R.id.click_set_wall_view);
        clickShareWallView = findViewById(R.id.click_share_wall_view);
        // The spinner and the 250 ms press flash happen on every tap, but a task starts only when
        // no wallpaper is currently being applied.
        clickSetWallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proBar.setVisibility(View.VISIBLE);
                clickSetWallView.setBackgroundColor(ContextCompat.getColor(CuteWallpap.this, R.color.click_shadow4325));
                new Handler().postDelayed(new Runnable()
                {@Override public void run(){
                    clickSetWallView.setBackgroundColor(ContextCompat.getColor(CuteWallpap.this, R.color.tranparent345));

                }}, 250);
                if (endSetWallpaper == 0) {
                    // The position is captured at tap time, so swiping away while the image loads
                    // does not change which image is set.
                    new DownloadFilesTask2(pager.getCurrentItem()).execute();
                }
            }
        });
        clickShareWallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShareWallView.setBackgroundColor(ContextCompat.getColor(CuteWallpap.this, R.color.click_shadow4325));
                new Handler().postDelayed(new Runnable()
                {@Override public void run(){
                    clickShareWallView.setBackgroundColor(ContextCompat.getColor(CuteWallpap.this, R.color.tranparent345));

                }}, 250);
                // Shares only a text link to the app's store page; the image itself is shared
                // through shareResult.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The link is built from getPackageName, so it follows whatever package the app is
                // installed under.
                String shareBody = "Cute Wallpapers!\n Click on link. \nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Cute Wallpapers link using"));
            }
        });

    }

    @Override
    public void imageLoaded() {
        // INVISIBLE keeps the spinner's layout space, so showing it again does not shift other
        // views.
        proBar.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onBackPressed() {
        // Random outcome: some cases only mark the ad as shown, the last two display it
        randomChoice = new Random().nextInt(12);
        switch (randomChoice){
            case 0:{
                finish();
                break;
            }
            case 1:{
                finish();
                break;
            }
            case 2:{
                finish();
                break;
            }
            case 3:{
                finish();
                break;
            }
            case 4:{
                finish();
                break;
            }
            case 5:{
                // isLoaded guards against showing an ad that has not finished loading; without a
                // loaded ad the press only finishes.
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                }
                finish();
                break;
            }
            case 6:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                }
                finish();
                break;
            }
            case 7:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                }
                finish();
                break;
            }
            case 8:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                }
                finish();
                break;
            }
            case 9:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                }
                finish();
                break;
            }
            case 10:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                    // The ad is shown before finish, so it appears over the closing activity.
                    interAd.show();
                }
                finish();
                break;
            }
            case 11:{
                if(interAd!=null && interAd.isLoaded()){
                    adShown = true;
                    interAd.show();
                }
                finish();
                break;
            }
        }

    }


    /**
     * Each call creates a new InterstitialAd and starts loading it, replacing the earlier instance
     * held in interAd.
     */
    private void adMob(){
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId(getResources().getString(R.string.back_id_reklama546));
        interAd.loadAd(new AdRequest.Builder().build());
        interAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Loads a fresh ad after one is closed, because a shown interstitial cannot be
                // shown again.
                adMob();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Starts a new request right away, so failed loads are retried with no delay
                // between attempts.
                adMob();
            }
        });

    }

    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onLoadingFinish() {
        // Skipped once adShown is true; otherwise it hides the spinner and offers the save action
        // on the snackbar.
        if(!adShown) {
            proBar.setVisibility(View.INVISIBLE);
            // The 2000 passed here is the display time in milliseconds; the action text comes from
            // the down_string resource and runs MyUndoListener.
            Snackbar bar = Snackbar.make(bannerRelative, "Wallpaper has been set", 2000).setAction(R.string.down_string, new MyUndoListener()).setActionTextColor(getResources().getColor(R.color.pink345));
            View sbView = bar.getView();
            if (hasNavigationBar) {
                navigationHeight = heightNavigation(getResources());
                // The window is laid out under the system bars, so without this padding the
                // navigation bar would cover the snackbar text.
                sbView.setPadding(0, 0, 0, navigationHeight);
            }
            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            bar.show();
        }

    }

    private void transparentStatusBar(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend under the status and navigation bars;
            // it is only applied from API 19 on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * Draws the view as it currently looks into a new ARGB_8888 bitmap at 4 bytes per pixel, so a
     * 1080 x 1920 view takes about 8.3 MB; createBitmap throws when w or h is 0, as for a view
     * that has not been laid out yet.
     */
    public static Bitmap viewToBitmap(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Recycling frees the pixel memory right away, and setting the field to null means later
        // readers see null instead of a recycled bitmap.
        if (localBitmap != null) {
            localBitmap.recycle();
            localBitmap = null;
        }
    }

    /**
     * Writes the rendered banner to one fixed file, CuteWallpapers.jpg, at the root of external
     * storage, overwriting any earlier copy, and shares nothing when that fails. The FileProvider
     * authority must match the provider declared for the app, or getUriForFile throws.
     */
    public void shareResult(){
        Bitmap viewBitmap = CuteWallpap.viewToBitmap(bannerRelative,bannerRelative.getWidth(), bannerRelative.getHeight());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI added as EXTRA_STREAM below.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = Environment.getExternalStorageDirectory() + File.separator + "CuteWallpapers.jpg";
        File file = new File(path);
        try {
            // createNewFile returns false when the file already exists, and FileOutputStream then
            // truncates it, so an earlier copy is overwritten either way.
            file.createNewFile();
            OutputStream out = new FileOutputStream(file);
            out.write(bytes.toByteArray());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns without starting a chooser, so nothing is shared when the write fails.
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Set Cute Wallpapers for Android. Get it at https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CuteWallpap.this, "cute.comhd.wallpapers.provider", file));
        startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }

    public void saveResult(){
        File folder = getDisc();
        // mkdirs is only tried when the folder is missing; when it cannot be created, a toast is
        // shown and nothing is written.
        if (!folder.exists() && !folder.mkdirs()) {
            Toast.makeText(this, "Can't create directory to save image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern yields 14 digits down to the second, so two saves in the same second get the
        // same name and the later one replaces the earlier one.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String name = "Img" + date + ".jpg";
        String fileName = folder.getAbsolutePath() + "/" + name;
        try {
            FileOutputStream outputStream = new FileOutputStream(fileName);
            // The banner is rendered after the stream is opened, so a failure while opening the
            // file skips rendering.
            Bitmap viewBitmap = CuteWallpap.viewToBitmap(bannerRelative,bannerRelative.getWidth(), bannerRelative.getHeight());
            viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs after the try whichever way it ended, asking the media scanner to index the
        // path.
        refreshGallery(new File(fileName));
    }

    private File getDisc(){
        // Public DCIM directory on shared storage; the app's images go in its "Cute Wallpapers"
        // subfolder.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(file, "Cute Wallpapers");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; this activity starts nothing for a result in
        // the shown code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The media scanner reads the file's path, so it gets a file URI and not the provider's.
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests in this class use code 112, so both are handled here.
        if (requestCode == 112) {
            // grantResults can be empty when the request is interrupted, hence the length check;
            // index 0 is the only permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isSaving)
                    saveResult();
            }
        }
    }

    /**
     * Shares the rendered banner image via shareResult; no dialog is built.
     */
    private void openShareDialog() {
        shareResult();
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; MyUndoListener uses it to decide between
     * saving now and asking first.
     */
    private boolean checkPermission(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Builds a two-button dialog from the title and text fields; the positive button opens a store
     * page picked by dialogChoice.
     */
    private void showAppDialog() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("GET IT!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d("MainActivity", "Sending atomic bombs to Jupiter");
                        // Only values 0 to 3 open a page, and 0 and 2 open the same one; any other
                        // value closes the dialog without doing anything.
                        switch(dialogChoice){
                            case 0:{
                                try{
                                    // Tries the market: scheme first; when no installed app
                                    // handles it, ActivityNotFoundException falls back to the web
                                    // address.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                break;
                            }
                            case 1:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.agecalculator")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.agecalculator")));
                                }
                                break;
                            }
                            case 2:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                break;
                            }
                            case 3:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                break;
                            }
                        }
                    }
                })
                .setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        Log.d("MainActivity", "Aborting mission...");
                    }
                });
        // The buttons exist only after show, so the color calls below must come after it, or
        // getButton would return null.
        dialog = builder.show();
        // Only the buttons close the dialog; taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blue435));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue435));
    }

    /**
     * Same dialog as showAppDialog, but the page is chosen by randomChoice, which onBackPressed
     * draws from 0 to 11.
     */
    private void showAppDialogBack() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("GET IT!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only values 0 to 4 open a page; values 5 to 11 close the dialog with
                        // nothing opened.
                        switch(randomChoice){
                            case 0:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                break;
                            }
                            case 1:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.agecalculator")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.agecalculator")));
                                }
                                break;
                            }
                            case 2:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.blackwallpapersamoleddarkbackgrounds")));
                                }
                                break;
                            }
                            case 3:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                break;
                            }
                            case 4:{
                                try{
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                catch(android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps.wallart.app.wallpapers.hd")));
                                }
                                break;
                            }
                        }
                    }
                })
                .setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        finish();
                        Log.d("MainActivity", "Aborting mission...");
                    }
                });
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blue435));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue435));
    }

    /**
     * Tells whether the navigation keys are drawn on screen, which drives the snackbar padding.
     */
    public static boolean hasSoftKeys(Activity act) {
        boolean hasSoftwareKeys = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Check navigation bar
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            Display display = act.getWindowManager().getDefaultDisplay();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            // getRealMetrics gives the full panel and getMetrics the part left to apps, so any gap
            // means an on-screen bar; for example, real 1080 x 1920 against 1080 x 1794 leaves 126
            // px, which gives true.
            hasSoftwareKeys = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            // Before API 17 there is no real-size query, so the device counts as having soft keys
            // only when it has neither a permanent menu key nor a hardware back key.
            boolean hasMenuKey = ViewConfiguration.get(act).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }
        return hasSoftwareKeys;
    }

    /**
     * Applies localBitmap as the wallpaper in doInBackground, keeping WallpaperManager.setBitmap
     * off the main thread, and returns null when it could not. onPostExecute then runs on the main
     * thread to reset the guard and notify the listener, or tell of the failure.
     */
    private class DownloadFilesTask extends AsyncTask<URL, Integer, Long>{
        /**
         * Receives onLoadingFinish after the wallpaper has been applied; the activity passes
         * itself.
         */
        ImageLoadingListener imageLoadingListener;
        public DownloadFilesTask(ImageLoadingListener imageLoadingListener){
            this.imageLoadingListener = imageLoadingListener;
        }
        @Override
        protected Long doInBackground(URL... urls) {
            try {
                if(localBitmap != null) {
                    // setBitmap can throw IOException, which is caught below and leads to a null
                    // result.
                    wallpaperManager.setBitmap(localBitmap);
                    // Any non-null value signals success to onPostExecute; the number itself is
                    // not read.
                    return 0L;
                }
                else{
                    Snackbar snackbar = Snackbar.make(bannerRelative,"Try Again. Something is wrong", Snackbar.LENGTH_LONG);
                    if(hasNavigationBar) {
                        navigationHeight = heightNavigation(getResources());
                    }
                    snackbar.show();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        protected void onPostExecute(Long result){
            // The guard stays at 1 for another 350 ms, so a tap right after completion still
            // starts no new task.
            new Handler().postDelayed(new Runnable()
            {@Override public void run(){
                endSetWallpaper = 0;
            }}, 350);
            if (result != null) {
                imageLoadingListener.onLoadingFinish();
            } else {
                proBar.setVisibility(View.INVISIBLE);
                Snackbar.make(bannerRelative, "Try Again. Something is wrong", Snackbar.LENGTH_LONG).show();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }

    private class DownloadFilesTask2 extends AsyncTask<URL, Integer, Bitmap>{
        /**
         * Pager position captured when the set view was tapped; doInBackground reads the image at
         * this index.
         */
        private int position;
        public DownloadFilesTask2(int position){
            this.position = position;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loaded interstitial just before the image is fetched and keeps the spinner
            // visible while it is up.
            if (interAd != null) {
                if(interAd.isLoaded()) {
                    interAd.show();
                    proBar.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Bitmap doInBackground(URL... urls) {
            // get throws IndexOutOfBoundsException when position is outside the list.
            GridImage gridImage = images.get(position);
            Log.e("dlfksj",":array "+position +" current "+ gridImage);
            // Glide loads the image asynchronously and reports to the CustomTarget, so the bitmap
            // arrives through onResourceReady and not through this method's return value.
            Glide
                    .with(CuteWallpap.this)
                    .asBitmap()
                    .centerCrop()
                    .load(gridImage.getBig())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // createScaledBitmap gets width then height: on a 1080 x 1920
                            // portrait screen the bitmap is scaled to 1080 wide by 1920 tall.
                            int displayHeight = displayMetrics.heightPixels;
                            int displayWidth = displayMetrics.widthPixels;
                            // Connectivity is checked after the image is already in hand, so even
                            // a loaded or cached image is refused while offline.
                            if(isNetworkAvailable() && resource != null){
                                localBitmap = Bitmap.createScaledBitmap(resource, displayWidth, displayHeight, true);
                                wallpaperManager = android.app.WallpaperManager.getInstance(CuteWallpap.this);
                                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                                // Suggests dimensions that match the scaled bitmap, so the
                                // wallpaper is requested at exactly screen size.
                                wallpaperManager.suggestDesiredDimensions(displayWidth, displayHeight);
                                // The guard is raised before the task starts, so taps during the
                                // apply step start no second task.
                                endSetWallpaper = 1;
                                new DownloadFilesTask(CuteWallpap.this).execute();
                            }else{
                                Snackbar snackbar = Snackbar.make(bannerRelative,"No Internet Connection", Snackbar.LENGTH_LONG);
                                proBar.setVisibility(View.INVISIBLE);
                                View sbView = snackbar.getView();
                                if(hasNavigationBar) {
                                    navigationHeight = heightNavigation(getResources());
                                    sbView.setPadding(0, 0, 0, navigationHeight);
                                }
                                // Gives this snackbar the same black background and navigation-bar
                                // padding as the success snackbar.
                                sbView.setBackgroundColor(ContextCompat.getColor(CuteWallpap.this, R.color.black));
                                snackbar.show();

                            }

                            Log.e("dlfksj","dfsf"+resource);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                Log.e("dlfksj","dfsf43345"+String.valueOf(bitmap));
            // onPostExecute ignores this value; the real work continues in the Glide callback.
            return bitmap;
        }
    }

    public int heightNavigation(Resources resources) {
        // Looks up the framework's own navigation_bar_height dimension by name; for example, 48dp
        // at a density of 2.625 gives 126 px.
        int id = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        // Returns 0 when the framework resource does not exist, so snackbars then get no extra
        // padding.
        return 0;
    }

    /**
     * Action of the "Wallpaper has been set" snackbar: it saves the banner image now when
     * permission is held, or records isSaving and asks, so that the save happens after the
     * permission is granted.
     */
    public class MyUndoListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (checkPermission()) {
                saveResult();
                // This toast shows whenever the permission was already granted, even when
                // saveResult could not create its folder and showed its own toast.
                Toast.makeText(CuteWallpap.this, "Downloaded", Toast.LENGTH_SHORT).show();
            }
            else {
                isSaving = true;
                ActivityCompat.requestPermissions(CuteWallpap.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            }
        }
    }

    private void showInterstitialAd() {

    }
}
