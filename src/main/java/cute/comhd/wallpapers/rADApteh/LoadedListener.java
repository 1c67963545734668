package cute.comhd.wallpapers.rADApteh;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cute.comhd.wallpapers.actvt.Listener;

/**
 * Tells the adapters' listener when Glide has an image in. Both methods return false, so Glide
 * still sets the image or the error itself.
 */
class LoadedListener implements RequestListener<Drawable> {

    private Listener listener;

    LoadedListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        listener.imageLoaded();
        return false;
    }
}
