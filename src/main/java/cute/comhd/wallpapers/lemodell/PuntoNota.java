/*
 * Carries the same fields through Android's Parcel mechanism: writeToParcel writes the five
 * strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that order.
 */
package cute.comhd.wallpapers.lemodell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable form of the same five string fields as GridImage.
 */
public class PuntoNota implements Parcelable{

    private String urlImage;
    private String name;
    private String small;
    private String big;
    private String newImage;
public PuntoNota (){}
    public PuntoNota(String urlImage, String name, String small, String big, String newImage) {
        this.urlImage = urlImage;
        this.name = name;
        this.small = small;
        this.big = big;
        this.newImage = newImage;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because Parcel strings carry no field
     * names; swapping two lines would silently move small into big, for example.
     */
    protected PuntoNota(Parcel in) {
        urlImage = in.readString();
        name = in.readString();
        small = in.readString();
        big = in.readString();
        newImage = in.readString();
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

    /**
     * Parcelable requires this public static CREATOR field; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<PuntoNota> CREATOR = new Creator<PuntoNota>() {
        @Override
        public PuntoNota createFromParcel(Parcel in) {
            return new PuntoNota(in);
        }

        @Override
        public PuntoNota[] newArray(int size) {
            return new PuntoNota[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null fields are fine here, since writeString and readString round-trip null; the flags
        // argument i is not consulted.
        parcel.writeString(urlImage);
        parcel.writeString(name);
        parcel.writeString(small);
        parcel.writeString(big);
        parcel.writeString(newImage);
    }
}
