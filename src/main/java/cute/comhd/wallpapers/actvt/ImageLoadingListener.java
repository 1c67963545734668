package cute.comhd.wallpapers.actvt;

/**
 * Callback fired once the loaded image has been set as the wallpaper.
 */
interface ImageLoadingListener {
    public void onLoadingFinish();

}
