/*
 * Shows a splash image while a full-screen interstitial ad loads, then opens ActiStart. onCreate
 * starts a background task that initializes the ads SDK, requests the interstitial in loadAds, and
 * loads the splash image with Glide. The ad listener decides what happens next: a loaded ad hides
 * the image and is shown, and closing the ad or a failed load opens the next screen. The static
 * activity field is the only state other classes can reach.
 */
package cute.comhd.wallpapers.actvt;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import cute.comhd.wallpapers.R;

public class ActiSplash extends AppCompatActivity {
    /**
     * Application id passed to MobileAds.initialize inside LongOperation.
     */
    private String appId = "ca-app-pub-0000000000000000~0000000000";

    private ProgressBar progressBar;
    public static Activity activity;
    private ImageView splashImageView;
    private InterstitialAd interstitialAd;
    private static int SPLASH_TIME_OUT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new LongOperation().execute();
        loadAds();

        splashImageView = findViewById(R.id.screen_icon);
        Glide.with(ActiSplash.this).load(R.drawable.newcutesplash).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(splashImageView);

        // A static handle that lets other classes reach this screen; every onCreate overwrites it,
        // and onDestroy clears it so that a finished screen is not kept.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer splash
        // screen that has already replaced it in its own onCreate keeps its handle.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * The empty override does not call super, so the back key does nothing while the splash screen
     * is up.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * LOADING FULL SCREEN BANNER
     */
    private void loadAds() {

        // The listener is attached right after loadAd is called. The next screen is opened only
        // from onAdClosed or onAdFailedToLoad.
        interstitialAd = new InterstitialAd(ActiSplash.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.splash_reklama_id3456)); // ad unit id from resources
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onAdLeftApplication and onAdFailedToLoad set the field to null, and this check
                // skips showing the ad in that case.
                if (interstitialAd != null) {
                    splashImageView.setVisibility(View.INVISIBLE);
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
                // Dropping the reference makes a later onAdLoaded skip the show call.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd = null;
                // Failure path: with no ad to show, the user goes straight to ActiStart with
                // request code 0. This screen is not finished here.
                Intent intent = new Intent(ActiSplash.this, ActiStart.class);
                //To disable animation
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                startActivityForResult(intent, 0);

            }

            // Called when interstitial ad is dismissed
            @Override
            public void onAdClosed() {
                // Normal path after the ad is dismissed. It opens ActiStart the same way as the
                // failure path.
                Intent intent = new Intent(ActiSplash.this, ActiStart.class);
                //To disable animation
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                startActivityForResult(intent, 0);
            }
        });
    }

    // ASYNC TASK PROGRESS
    private class LongOperation extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs the SDK initialization on a worker thread so onCreate does not wait for it. The
         * other AsyncTask hooks are empty.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // initialize admob
            MobileAds.initialize(ActiSplash.this, appId);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... text) {
        }

        @Override
        protected void onPostExecute(Void result) {


        }
    }
}
