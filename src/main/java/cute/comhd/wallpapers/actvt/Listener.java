package cute.comhd.wallpapers.actvt;

// Interface that can be implemented by activities and fragments
public interface Listener {
    /**
     * Tells the implementer that an image has loaded; it carries no data about which one.
     */
    public void imageLoaded();
}
