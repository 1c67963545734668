/*
 * Supplies one page per GridImage for a ViewPager, each an ImageView into which Glide loads the
 * image's "big" address. The listener given to the constructor is told through LoadedListener once
 * a page's image is ready.
 */
package cute.comhd.wallpapers.rADApteh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cute.comhd.wallpapers.actvt.Listener;
import cute.comhd.wallpapers.lemodell.GridImage;

import java.util.ArrayList;

/**
 * The viewer's pages: each the full-size image ("big"); the listener hears when a page's image
 * is in.
 */
public class AdapIma extends PagerAdapter {

    private Context context;
    private ArrayList<GridImage> images;
    private Listener listener;

    public AdapIma(Context context, ArrayList<GridImage> images, Listener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the ImageView itself, so identity is the whole
        // check.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading starts before the view is attached; the listener hears only of success, since a
        // failed load calls nothing on it.
        Glide.with(context)
                .load(images.get(position).getBig())
                .listener(new LoadedListener(listener))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
