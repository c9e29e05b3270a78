// Stand-in for the pen SDK's Region: the paper area that a tap hit.
package com.belravan.penlet;

/**
 * A tapped area of the printed page; area 0 is no mapped area.
 */
public class Region {
    private int areaId;

    public Region(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }
}
