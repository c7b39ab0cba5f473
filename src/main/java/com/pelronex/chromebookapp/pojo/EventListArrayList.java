/*
 * Wraps a list of EventListPojo so a whole list can be serialized or passed as one object.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class EventListArrayList implements Serializable {

  private ArrayList<EventListPojo> arrEvent;

  public ArrayList<EventListPojo> getArrEvent() {
    // When no list is set, returns a new empty list without storing it, so anything added to that
    // list is lost. After setArrEvent(null), getArrEvent().add(e) still leaves
    // getArrEvent().size() at 0.
    return arrEvent == null ? new ArrayList<EventListPojo>() : arrEvent;
  }

  public void setArrEvent(ArrayList<EventListPojo> arrEvent) {
    this.arrEvent = arrEvent;
  }
}
