/*
 * Feeds a RecyclerView one full-width ImageView per GridImage, each loaded by Glide from its
 * "small" address and reporting to the listener through LoadedListener. RecyclerTouchListener is
 * added to the same list on its own and turns touches on rows into ClickListener calls. Rows are
 * built in code with no layout file, so the holder just keeps the ImageView.
 */
package cute.comhd.wallpapers.rADApteh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cute.comhd.wallpapers.actvt.Listener;
import cute.comhd.wallpapers.lemodell.GridImage;

import java.util.ArrayList;

/**
 * The wallpaper list: one thumbnail ("small") a row, as wide as the list between its spacings and
 * half the given width high. The listener hears when a thumbnail is in.
 */
public class AdpGaler extends RecyclerView.Adapter<AdpGaler.MyViewHolder> {

    private Context mContext;
    private ArrayList<GridImage> images;
    private int width;
    private Listener listener;

    public AdpGaler(Context context, ArrayList<GridImage> images, int width, Listener listener) {
        this.mContext = context;
        this.images = images;
        this.width = width;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumbnail = new ImageView(mContext);
        // The height is half the width given to the constructor, so 1080 gives rows 540 pixels
        // high; MATCH_PARENT makes each row as wide as the list allows.
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyViewHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A recycled holder gets the new position's image, and Glide drops the earlier request on
        // that ImageView.
        Glide.with(mContext)
                .load(images.get(position).getSmall())
                .listener(new LoadedListener(listener))
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(ImageView view) {
            super(view);
            thumbnail = view;
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on the list's rows into ClickListener calls with the row and its
     * position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses arrive through the detector's own callback, so the row is
                    // looked up here from the press's coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events that land on a row, because the condition stops before
            // it when child or clickListener is null.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture from the list, so it still scrolls and its
            // rows still get their touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
