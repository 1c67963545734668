/*
 * Holds one wallpaper's five string fields. The list fragment's fetch uses the no-argument
 * constructor and then fills only name, small and big through setters, leaving urlImage and
 * newImage null. There are no custom serialization hooks, so default Java serialization writes
 * every field.
 */
package cute.comhd.wallpapers.lemodell;

import java.io.Serializable;

public class GridImage implements Serializable {

    private String urlImage;
    private String name;
    private String small;
    private String big;
    private String newImage;

    /**
     * Leaves all five fields null until setters run.
     */
    public GridImage(){}

    public GridImage(String urlImage, String name, String small, String big, String newImage) {
        this.urlImage = urlImage;
        this.name = name;
        this.small = small;
        this.big = big;
        this.newImage = newImage;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getNewImage() {
        return newImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewImage(String newImage) {
        this.newImage = newImage;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }
}
