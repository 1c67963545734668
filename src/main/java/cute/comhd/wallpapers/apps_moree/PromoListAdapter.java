/*
 * Binds ItemPromo entries to grid rows. getView reuses or inflates an app_promo_item row, loads
 * the item's image URL with Glide, sets its name, and opens the store entry for its play value on
 * click. The items list is the one the caller passed in, and the caller can change it. getCount
 * and getItem read it directly, so callers change the data and then call notifyDataSetChanged.
 */
package cute.comhd.wallpapers.apps_moree;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cute.comhd.wallpapers.R;

import java.util.ArrayList;

/**
 * Custom adapter for the promo apps list
 *
 */

public class PromoListAdapter extends ArrayAdapter<ItemPromo> {

    private Context context;
    private ArrayList<ItemPromo> items;
    private static final String TAG = PromoListAdapter.class.getSimpleName();

    /**
     * Replaces only this class's reference. Because getCount, getItem and getView read items, the
     * adapter then reports the new list.
     */
    public void setData(ArrayList<ItemPromo> data) {
        items = data;
    }

    public ArrayList<ItemPromo> getData() {
        return items;
    }

    public PromoListAdapter(Context context, int viewResourceId, ArrayList<ItemPromo> items) {
        super(context, viewResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A non-null convertView is a recycled row, so only a missing row is inflated.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.app_promo_item, null);

        }

        ItemPromo program = items.get(position);

        ImageView programImage = view.findViewById(R.id.ivProgramImgMAHAds);

        // Returning false from both listener methods lets Glide finish as it normally would.
        // thumbnail(0.5f) shows a half-size load first, and the transformed result is cached on
        // disk.
        Glide.with(context)
                .load(program.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).thumbnail(0.5f).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(programImage);

        TextView programName = view.findViewById(R.id.tvProgramNameMAHAds);
        programName.setText(program.getName());


        // checking current item position
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position back from the tag when clicked, so a recycled row opens the
                // entry it currently shows. For example, tag 3 passes items.get(3).getPlay().
                Utils.showMarket(getContext(), items.get((int) v.getTag()).getPlay());
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemPromo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

}
