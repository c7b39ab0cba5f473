/*
 * Wraps a list of Locality.ResponseBean items as one Serializable object.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TrailArrayList implements Serializable {

    /**
     * Unlike ShoppingPlacesArrayList, the getter returns null until a list is set.
     */
    private ArrayList<Locality.ResponseBean> arrTrail = null;

    public ArrayList<Locality.ResponseBean> getArrTrail() {
        return arrTrail;
    }

    public void setArrTrail(ArrayList<Locality.ResponseBean> arrEvent) {
        this.arrTrail = arrEvent;
    }
}
