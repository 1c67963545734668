/*
 * Shows a single-column list of wallpapers fetched as a JSON array, and switches between an online
 * view and an offline view depending on connectivity. onCreateView builds the shared images list,
 * queues the first fetch, and wires up the adapter, two pull-to-refresh layouts, a connect button
 * and a tap handler. fetchImages refills that same list in place and notifies the adapter, so the
 * adapter and the intent sent on a tap both see the latest results. The first layout is shown
 * while online and the second, with the connect button, while offline. Every refresh path checks
 * the network, swaps their visibility and queues a new fetch.
 */
package cute.comhd.wallpapers.fragmetnsdg;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.FacebookSdk;

import cute.comhd.wallpapers.R;
import cute.comhd.wallpapers.actvt.ActiStart;
import cute.comhd.wallpapers.actvt.CuteWallpap;
import cute.comhd.wallpapers.actvt.Listener;
import cute.comhd.wallpapers.lemodell.GridImage;
import cute.comhd.wallpapers.pApp.oCintro;
import cute.comhd.wallpapers.pHelper.DuraSpac;
import cute.comhd.wallpapers.rADApteh.AdpGaler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class W_fragment extends Fragment implements Listener {

    private RelativeLayout loadingPanel, relativeLayout;
    /**
     * Screen width in pixels, set by getScreenWidth and read once when the adapter is built.
     */
    int width;
    /**
     * Single list shared with the adapter and the tap handler; fetchImages clears and refills it
     * rather than replacing it, so those references stay current.
     */
    private ArrayList<GridImage> images;
    private RecyclerView recyclerView;
    private AdpGaler adapter;
    /**
     * Request code passed with startActivityForResult when a tile is tapped.
     */
    private static final int requestCode = 0;
    private String TAG = ActiStart.class.getSimpleName();
    /**
     * swipeRefreshLayout is the one shown while online and secondSwipeRefreshLayout the one shown
     * while offline; each refresh path makes one visible and the other invisible.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeRefreshLayout secondSwipeRefreshLayout;
    private Button connectButton;
    private String urlImagesFetch="http://wallpapers-app.example/urls_images/cute_wallpapers2/url";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.wallpapers_fragment, container, false);
        images = new ArrayList<GridImage>();
        // Queuing the fetch before the views are looked up works because Volley delivers the
        // response on the main thread after onCreateView returns, by which time adapter and
        // loadingPanel are set.
        fetchImages(urlImagesFetch);
        // Still logs the empty list, since the response cannot arrive before this method returns.
        Log.e("ima234345", ":ima3333 " + images);
        // Logs the list again three seconds later, when a response may have filled it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("ima234345", ":ima " + images);
            }
        }, 3000);
        loadingPanel = v.findViewById(R.id.loadingPanel);
        // Must run before the adapter is built, because width is passed by value; on a
        // 1080-pixel-wide display the adapter receives 1080.
        getScreenWidth();
        // The adapter holds the same images list and receives this fragment as its Listener.
        adapter = new AdpGaler(getActivity(), images, width, this);
        relativeLayout = v.findViewById(R.id.relative);
        swipeRefreshLayout = v.findViewById(R.id.simpleSwipeRefreshLayoutGone);
        swipeRefreshLayout.setColorSchemeResources(R.color.pink345, R.color.pink345, R.color.pink345);
        // This listener reads secondSwipeRefreshLayout and recyclerView, which are assigned
        // further down; that works because a refresh can only fire after onCreateView has
        // finished.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (isNetworkAvailable()) {
                    secondSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // The fetch is queued and the spinner stopped after 500 ms, so the spinner
                    // stops without waiting for the response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchImages(urlImagesFetch);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500);
                    // When Internet Connection Fails
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    secondSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    // A request is queued even while offline. Its error listener only removes the
                    // loading panel, so the list keeps whatever it held before.
                    fetchImages(urlImagesFetch);
                    swipeRefreshLayout.setRefreshing(false);

                }

            }
        });
        secondSwipeRefreshLayout = v.findViewById(R.id.simpleSwipeRefreshLayoutGone2);
        secondSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (isNetworkAvailable()) {
                    secondSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // Unlike the online layout's handler, this delayed step also makes the list
                    // visible again, because the offline branch hides it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setVisibility(View.VISIBLE);
                            fetchImages(urlImagesFetch);
                            secondSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500);
                    // When Internet Connection Fails


                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    secondSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    fetchImages(urlImagesFetch);
                    secondSwipeRefreshLayout.setRefreshing(false);


                }

            }
        });
        connectButton = v.findViewById(R.id.connect_button);
        // Follows the same flow as the offline layout's refresh, except that the online branch
        // stops the online layout's spinner and the offline branch also shows a long Snackbar.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    secondSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setVisibility(View.VISIBLE);
                            fetchImages(urlImagesFetch);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500);
                    // When Internet Connection Fails


                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    secondSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    fetchImages(urlImagesFetch);
                    secondSwipeRefreshLayout.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(secondSwipeRefreshLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
                    snackbar.show();


                }
            }
        });
        secondSwipeRefreshLayout.setColorSchemeResources(R.color.pink345, R.color.pink345, R.color.pink345);
        recyclerView = v.findViewById(R.id.rv_images);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_recycle_view444);
        // DuraSpac is given the spacing in pixels read from the dimension resource.
        recyclerView.addItemDecoration(new DuraSpac(spacingInPixels));
        recyclerView.setAdapter(adapter);
        // Sets the initial visibility. Online, the list is shown inside the first layout. Offline,
        // the list is hidden and the loading panel is removed at once rather than waiting for the
        // queued fetch to fail.
        if (isNetworkAvailable()) {
            recyclerView.setVisibility(View.VISIBLE);
            secondSwipeRefreshLayout.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            loadingPanel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.INVISIBLE);
            secondSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        }
        // Taps are detected by AdpGaler's touch listener, built with the Facebook SDK's
        // application context; a long press does nothing.
        recyclerView.addOnItemTouchListener(new AdpGaler.RecyclerTouchListener(FacebookSdk.getApplicationContext(), recyclerView, new AdpGaler.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opening the detail screen requires a connection; offline, a short Snackbar is
                // shown on the outer relative layout instead.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), CuteWallpap.class);
                    // Passes the whole list, which works because GridImage is Serializable,
                    // together with the tapped index under "id". The opened screen reads both.
                    intent.putExtra("key", images);
                    Log.e("ahoj", "dfksjl " + images + "position " + position);
                    intent.putExtra("id", position);
                    startActivityForResult(intent, requestCode);
                } else {
                    Log.e("lfsdj", "smrdiis position " + position);
                    Snackbar snackbar = Snackbar.make(relativeLayout, "No Internet Connection", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));

                    snackbar.show();


                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        return v;

    }

    // Rechecking  Internet Connection
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void imageLoaded() {
        // The adapter is given this fragment as its Listener, so this is the hook through which it
        // hides the loading panel.
        loadingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * On success the list is cleared and then rebuilt from the array, so an empty array leaves an
     * empty list. On error the list keeps what it held and the loading panel goes, so a pull can
     * retry.
     */
    private void fetchImages(String urlImagesFetch) {

        JsonArrayRequest req = new JsonArrayRequest(urlImagesFetch,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first means a repeated fetch replaces the results rather than
                        // appending duplicates of them.
                        images.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // Each element needs a name and a url object holding small and big
                                // strings. If any is missing, the JSONException is swallowed and
                                // that element is skipped, because add is the last step. For three
                                // elements where the second lacks url, the list ends with two and
                                // later positions shift down by one.
                                JSONObject object = response.getJSONObject(i);
                                GridImage image = new GridImage();
                                image.setName(object.getString("name"));
                                JSONObject url = object.getJSONObject("url");
                                image.setSmall(url.getString("small"));
                                image.setBig(url.getString("big"));
                                images.add(image);

                            } catch (JSONException e) {
                            }
                        }
                        // Notified once, after the whole array is parsed, not once per item.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingPanel.setVisibility(View.GONE);
            }
        });
        // The request goes to the single app-wide queue held by oCintro.
        oCintro.getInstance().addToRequestQueue(req);
    }

    private void getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the metrics of the default display, so width is the full display width in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

    }

}
