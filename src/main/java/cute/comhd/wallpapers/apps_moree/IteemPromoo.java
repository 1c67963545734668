package cute.comhd.wallpapers.apps_moree;

/**
 * Promo apps pojo
 */

public class IteemPromoo {

    /**
     * Glide loads image in the adapter, and play is passed to Utillls.showMarket on click. Each
     * field stays null until it is set.
     */
    private String image;
    private String play;
    private String name;

    /**
     * M_fragmen uses this constructor and then fills the fields through setters.
     */
    public IteemPromoo() {

    }

    public IteemPromoo(String image, String play, String name) {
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
