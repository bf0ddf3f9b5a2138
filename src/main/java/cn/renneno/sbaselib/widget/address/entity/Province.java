package cn.renneno.sbaselib.widget.address.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Des: 省份，JSON {"areaName": "...", "cities": [City...]}
 */
public class Province implements Serializable {
    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    /** The name shown in the picker, which is areaName. */
    public String getName() {
        return areaName;
    }

    /** Never null; empty when the JSON has no cities. */
    public List<City> getCities() {
        return cities == null ? new ArrayList<>() : cities;
    }
}
