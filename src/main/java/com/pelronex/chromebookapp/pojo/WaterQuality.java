/*
 * Holds one record of place data as text, with name, coordinates, parking, kiosk, website and
 * image fields, plus an int _id; it has only getters and setters and is Serializable.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;

public class WaterQuality implements Serializable {

    String Badestrand;
    /**
     * These two field names are lowercase, unlike the others, so their setters must use this to
     * tell the field from the parameter.
     */
    String longitude;
    String latitude;
    String Parkeringsplasser;
    /**
     * The name contains a non-ASCII letter, which Java allows in identifiers. The source file must
     * be compiled with the encoding it was saved in, or this name and its accessors will not
     * match.
     */
    String Åpningstid_kiosk;
    String Kiosk;
    String Hjemmeside;
    String Image;
    /**
     * An int that defaults to 0 until set_id is called.
     */
    int _id;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBadestrand() {
        return Badestrand;
    }

    public void setBadestrand(String badestrand) {
        Badestrand = badestrand;
    }

    public String getParkeringsplasser() {
        return Parkeringsplasser;
    }

    public void setParkeringsplasser(String parkeringsplasser) {
        Parkeringsplasser = parkeringsplasser;
    }

    public String getÅpningstid_kiosk() {
        return Åpningstid_kiosk;
    }

    public void setÅpningstid_kiosk(String åpningstid_kiosk) {
        Åpningstid_kiosk = åpningstid_kiosk;
    }

    public String getKiosk() {
        return Kiosk;
    }

    public void setKiosk(String kiosk) {
        Kiosk = kiosk;
    }

    public String getHjemmeside() {
        return Hjemmeside;
    }

    public void setHjemmeside(String hjemmeside) {
        Hjemmeside = hjemmeside;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
