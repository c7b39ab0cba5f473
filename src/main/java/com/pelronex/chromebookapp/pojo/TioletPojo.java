/*
 * Holds one record of place data as text: an address, several attribute fields, coordinates, a
 * price, an image, and three fields that share the Aapningstider_ prefix, plus an int _id. The
 * class has only getters and setters. Implementing Serializable lets instances go through Java
 * object serialization.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;

public class TioletPojo implements Serializable {

    /**
     * These fields have package access, so classes in the same package can read or change them
     * directly without the setters.
     */
    String Adresse;
    String Stellerom;
    String Rullestol;
    String Plassering;
    String Latitude;
    String Longitude;
    String Pris;
    String Image;

    String Aapningstider_sondag;
    String Aapningstider_hverdag;

    String Aapningstider_loerdag;
    /**
     * Starts at 0 until set_id is called.
     */
    int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getAapningstider_loerdag() {

        return Aapningstider_loerdag;
    }

    /**
     * The parameter name differs from the field only in letter case. Java names are
     * case-sensitive, so the bare assignment goes to the capitalized field, not back to the
     * parameter.
     */
    public void setAapningstider_loerdag(String aapningstider_loerdag) {
        Aapningstider_loerdag = aapningstider_loerdag;
    }

    public String getAapningstider_hverdag() {

        return Aapningstider_hverdag;
    }

    public void setAapningstider_hverdag(String aapningstider_hverdag) {
        Aapningstider_hverdag = aapningstider_hverdag;
    }

    public String getAdresse() {
        return Adresse;
    }

    public void setAdresse(String adresse) {
        Adresse = adresse;
    }

    public String getStellerom() {
        return Stellerom;
    }

    public void setStellerom(String stellerom) {
        Stellerom = stellerom;
    }

    public String getRullestol() {
        return Rullestol;
    }

    public void setRullestol(String rullestol) {
        Rullestol = rullestol;
    }

    public String getPlassering() {
        return Plassering;
    }

    public void setPlassering(String plassering) {
        Plassering = plassering;
    }

    /**
     * Latitude and longitude are plain strings, stored and returned without any parsing or checks.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getPris() {
        return Pris;
    }

    public void setPris(String pris) {
        Pris = pris;
    }

    public String getAapningstider_sondag() {
        return Aapningstider_sondag;
    }

    public void setAapningstider_sondag(String aapningstider_sondag) {
        Aapningstider_sondag = aapningstider_sondag;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

}
