/*
 * Shows a grid of promo apps read from a remote JSON array. onCreateView picks the column count
 * from the screen diagonal. Once the grid exists and the page is visible, setUserVisibleHint makes
 * a fresh list, queues a Volley request on the oCintro singleton, and attaches a new
 * PromoListAdapter over that list. The response handler refills that same list and notifies the
 * adapter, so the grid updates in place.
 */
package cute.comhd.wallpapers.fragmetnsdg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import cute.comhd.wallpapers.R;
import cute.comhd.wallpapers.actvt.ActiStart;
import cute.comhd.wallpapers.apps_moree.ItemPromo;
import cute.comhd.wallpapers.apps_moree.PromoListAdapter;
import cute.comhd.wallpapers.pApp.oCintro;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing the list of promo apps
 *
 */
public class M_fragment extends Fragment {

    // adding promo apps
    private GridView promoList;
    private ImageView placeholderImage;
    private PromoListAdapter promoListAdapter;
    /**
     * Shared with the current adapter: fetchImages writes into it and the adapter reads from it.
     */
    private ArrayList moreArray;
    private String TAG = ActiStart.class.getSimpleName();
    private String urlMore = "http://promo-apps.example/more_apps/cute_wall2.2/url";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.more_layout, container, false);

        promoList = rootView.findViewById(R.id.promo_list);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Physical size in inches is pixels divided by dots per inch on each axis. For example,
        // 1080x1920 at 400 dpi gives 2.7 by 4.8 inches, a diagonal of about 5.51 and 2 columns.
        // 1600x2560 at 300 dpi gives about 10.06 and 3 columns.
        float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 6.5) {
            promoList.setNumColumns(3);
        } else {
            promoList.setNumColumns(2);
        }

        // A pager may have made this page visible before its view existed: load now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }


    private void fetchImages(String urlMore) {
        JsonArrayRequest req = new JsonArrayRequest(urlMore,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // remove previous pics
                        moreArray.clear();

                        // Each element needs a name and a url object holding image and play. A
                        // missing key throws JSONException, the empty catch drops only that
                        // element, and the loop goes on.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);

                                ItemPromo promo = new ItemPromo();


                                JSONObject url = obj.getJSONObject("url");

                                promo.setImage(url.getString("image"));
                                promo.setPlay(url.getString("play"));

                                promo.setName(obj.getString("name"));

                                moreArray.add(promo);

                            } catch (JSONException e) {
                            }
                        }

                        // One notify after the loop, so the grid redraws once per response.
                        promoListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the grid keeps the empty list it was given.
                Log.e(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to volley request queue
        oCintro.getInstance().addToRequestQueue(req);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // reload the promo apps each time the fragment becomes visible, once its view is made
        if (isVisibleToUser && promoList != null) {
            moreArray = new ArrayList<>();
            // This only queues the request. Volley delivers the response later on the main thread,
            // so the adapter created on the next lines exists before onResponse runs.
            fetchImages(urlMore);
            promoListAdapter = new PromoListAdapter(getContext(), R.layout.app_promo_item, moreArray);
            promoList.setAdapter(promoListAdapter);
        }
    }
}
