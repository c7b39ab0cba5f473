/*
 * Wraps a list of Places so the whole list can be passed around as one Serializable object.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class RestrantListArrayList implements Serializable {
    private ArrayList<Places> arrPlacesResturant;

    public RestrantListArrayList() {

    }

    /**
     * A null field yields a fresh empty list that is not stored, so items added to it are lost;
     * call the setter to keep them.
     */
    public ArrayList<Places> getArrPlacesResturant() {
        if (arrPlacesResturant==null)
        {
            return new ArrayList<>();
        }
      return   arrPlacesResturant;
    }

    public void setArrPlacesResturant(ArrayList<Places> arrPlacesResturant) {
        this.arrPlacesResturant = arrPlacesResturant;
    }

}
