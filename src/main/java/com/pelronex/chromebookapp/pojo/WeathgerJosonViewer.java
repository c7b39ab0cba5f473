/*
 * Holds the parsed weather forecast: the update text and a list of LongInterval entries. Each
 * interval has start and end text and nested Temperature2, Symbol2, Wind and Precipitation
 * objects. The update and the interval times stay as unparsed Strings.
 */
package com.pelronex.chromebookapp.pojo;

import java.util.List;

/**
 * The yr.no forecast: its update time and the long (6-hour) intervals. Field names equal the JSON
 * keys.
 */
public class WeathgerJosonViewer {

    private String update;
    /**
     * Defaults to null like any object field, so check it before iterating.
     */
    private List<LongInterval> longIntervals;

    public String getUpdate() {
        return update;
    }

    public List<LongInterval> getLongIntervals() {
        return longIntervals;
    }

    public static class LongInterval {
        /**
         * start and end are the server's raw text; they must be parsed into a Date before
         * comparing times or passing them to DateUtils.isToday.
         */
        private String start;
        private String end;
        /**
         * Temperature and symbol have setters on the interval; wind and precipitation do not.
         */
        private Temperature2 temperature;
        private Symbol2 symbol;
        private Wind wind;
        private Precipitation precipitation;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public Temperature2 getTemperature() {
            return temperature;
        }

        public void setTemperature(Temperature2 temperature) {
            this.temperature = temperature;
        }

        public Symbol2 getSymbol() {
            return symbol;
        }

        public void setSymbol(Symbol2 symbol) {
            this.symbol = symbol;
        }

        public Wind getWind() {
            return wind;
        }

        public Precipitation getPrecipitation() {
            return precipitation;
        }
    }

    /**
     * The double fields default to 0.0, so an absent value reads the same as a real zero.
     */
    public static class Temperature2 {
        private double value;
        private double min;
        private double max;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }
    }

    public static class Symbol2 {
        private int n;
        private String var;

        public int getN() {
            return n;
        }

        public void setN(int n) {
            this.n = n;
        }

        public String getVar() {
            return var;
        }

        public void setVar(String var) {
            this.var = var;
        }
    }

    /**
     * Only speed is held; like the other doubles here, it reads 0.0 when absent.
     */
    public static class Wind {
        private double speed;

        public double getSpeed() {
            return speed;
        }
    }

    /**
     * min, max and value all read 0.0 when absent, which cannot be told apart from a measured
     * zero.
     */
    public static class Precipitation {
        private double min;
        private double max;
        private double value;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getValue() {
            return value;
        }
    }
}
