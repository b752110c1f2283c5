/*
 * Root of the score tree: its zones hold regions, and those regions hold areas.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.location.Zone;

import java.util.ArrayList;

public class LocationScore {

    private ArrayList<Zone> zoneList;

    public ArrayList<Zone> getZoneList() {
        return zoneList;
    }
}
