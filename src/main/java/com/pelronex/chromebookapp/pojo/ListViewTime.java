package com.pelronex.chromebookapp.pojo;

/**
 * One opening-hours row: the day (month) text and its time text.
 */
public class ListViewTime {
    String month;
    String time;

    public ListViewTime(String month, String time) {
        this.month = month;
        this.time = time;
    }

    public String getMonth() {
        return month;
    }

    public String getTime() {
        return time;
    }
}
