/*
 * Wraps a list of Places so it can be passed around as one Serializable object.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingPlacesArrayList implements Serializable {
    private ArrayList<Places> arrPlaces;

    public ArrayList<Places> getArrPlaces() {
        // When the list is unset, a new empty list is returned but not stored, so items added to
        // that returned list are lost.
        if (arrPlaces == null) {
            return new ArrayList<>();
        }
        return arrPlaces;
    }

    public void setArrPlaces(ArrayList<Places> arrPlaces) {
        this.arrPlaces = arrPlaces;
    }
}
