package cute.comhd.wallpapers.actvt;

/**
 * Callback fired once an image has finished loading.
 */
interface ImageLoadingListener {
    public void onLoadingFinish();

}
