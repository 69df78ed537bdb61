package com.mitano.businessspeed.widget.piechart;

/**
 * One sector of PieChartView: its label, its value and its colour as "#RRGGBB".
 */
public class CakeValue {
    private String label;
    private int value;
    private String colorHex;

    public CakeValue(String label, int value, String colorHex) {
        this.label = label;
        this.value = value;
        this.colorHex = colorHex;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public String getColorHex() {
        return colorHex;
    }
}
