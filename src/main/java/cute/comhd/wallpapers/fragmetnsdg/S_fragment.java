/*
 * Lets the user share the app's store link through Facebook, Twitter or the system chooser, and
 * through Google+ when that button has a view. onCreateView styles the window, binds the views in
 * init and attaches the handlers in onClickMethods. It then sets up the dialog height, the
 * callback manager and the ShareDialog. Every handler closes and hides the dialog before building
 * its share, and results of flows started from this fragment go to the callback manager.
 */
package cute.comhd.wallpapers.fragmetnsdg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import cute.comhd.wallpapers.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Same share dialog as D_fragment, with an added Google+ path that only runs if that button is
 * bound.
 */
public class S_fragment extends DialogFragment {
    private Window window;
    private int height;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    private ImageView
            share_button_facebook,
            share_button_google_plus,
            share_button_twitter,
            share_button_all;

    private Button cancel_share_button;

    private TextView share_text;

    private URL url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing dialog fragment's title
        window = getDialog().getWindow();
        // Must run before the dialog content is set, which is why it comes at the start of view
        // creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.black_tran435);
        // Inflating custom layout of the dialog
        View rootView = inflater.inflate(R.layout.dialog_fragment_layout_share, container, false);
        init(rootView);
        onClickMethods();
        // Height in pixels, applied in onResume together with full width.
        height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        callbackManager = CallbackManager.Factory.create();
        // Created after the handlers are attached. The Facebook handler reads this field only when
        // clicked.
        shareDialog = new ShareDialog(this);
        return rootView;
    }

    private void onClickMethods() {

        share_button_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed first and the fragment is then hidden in its own
                // transaction. getActivity() below still needs an attached host.
                getDialog().dismiss();
                // hide dialog fragment
                hideDialogFragment();
                final String playStoreID = getActivity().getPackageName();

                // If link content cannot be shown, nothing is shared and the click only closes the
                // dialog.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setQuote("Cute Wallpapers - Android Apps on Google Play")
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + playStoreID))
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#cute").build())
                            .build();

                    shareDialog.show(linkContent);
                }
            }
        });


        // the Google+ button is never bound in init()
        if (share_button_google_plus != null) {
            share_button_google_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                    // hide dialog fragment
                    hideDialogFragment();
                    final String playStoreID = getActivity().getPackageName();

                    // Text and link are passed separately here, with the package name appended as
                    // the store id.
                    Intent shareIntent = new PlusShare.Builder(getActivity())
                            .setType("text/plain")
                            .setText("I love Cute Wallpapers! You have to try it! \n #poke")
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + playStoreID))
                            .getIntent();
                    // Uses request code 0. The result comes back through onActivityResult below
                    // and is passed to the callback manager.
                    startActivityForResult(shareIntent, 0);
                }
            });
        }




        share_button_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // hide dialog fragment
                hideDialogFragment();
                final String playStoreID = getActivity().getPackageName();

                try {
                    // If building the URL fails, url keeps its earlier value, which is null on the
                    // first click, and TweetComposer receives that value.
                    url = new URL("https://play.google.com/store/apps/details?id=" + playStoreID);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                new TweetComposer.Builder(getActivity())
                        .text("I love Cute Wallpapers! You have to try it! \n #cute")
                        .url(url)
                        .show();
            }
        });

        share_button_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // hide dialog fragment
                hideDialogFragment();
                final String playStoreID = getActivity().getPackageName();

                // Plain-text intent whose single extra holds the title, then the hashtag on a new
                // line, then the store link on the next line.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "Cute Wallpapers - Android Apps on Google Play";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub + " \n #cute " + "\nhttps://play.google.com/store/apps/details?id=" + playStoreID);
                // createChooser shows the app picker on every share instead of reusing a default
                // app.
                startActivity(Intent.createChooser(sharingIntent, "Share link using"));
            }
        });

    }

    // hides this share dialog fragment through the activity's fragment manager
    public void hideDialogFragment() {
        // commit() only schedules the hide, which runs after the click handler returns.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
    }

    // Forwarding activity results to the Facebook callback manager
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Facebook callback manager, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the Facebook, Twitter and chooser buttons and the share text view in the inflated
     * layout.
     */
    private void init(View rootView) {
        share_button_facebook = rootView.findViewById(R.id.share_button_facebook);
        share_button_twitter = rootView.findViewById(R.id.share_button_twitter);
        share_button_all = rootView.findViewById(R.id.share_button_all);
        share_text = rootView.findViewById(R.id.share_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // changing dialog width / height / gravity
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.CENTER);
    }
}
