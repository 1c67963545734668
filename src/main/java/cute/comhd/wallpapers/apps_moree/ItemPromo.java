package cute.comhd.wallpapers.apps_moree;

/**
 * Promo apps pojo
 */

public class ItemPromo {

    /**
     * Glide loads image in the adapter, and play is passed to Utils.showMarket on click. Each
     * field stays null until it is set.
     */
    private String image;
    private String play;
    private String name;

    /**
     * M_fragment uses this constructor and then fills the fields through setters.
     */
    public ItemPromo() {

    }

    public ItemPromo(String image, String play, String name) {
        this.image = image;
        this.play = play;
        this.name = name;

    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getName() {
        return name;

    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlay() {
        return play;
    }

    public void setName(String name) {
        this.name = name;
    }

}
