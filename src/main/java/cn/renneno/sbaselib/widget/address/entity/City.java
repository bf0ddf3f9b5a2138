package cn.renneno.sbaselib.widget.address.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Des: 城市，JSON {"areaName": "...", "counties": [County...]}
 */
public class City implements Serializable {
    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    /** The name shown in the picker, which is areaName. */
    public String getName() {
        return areaName;
    }

    /** Never null; empty when the JSON has no counties. */
    public List<County> getCounties() {
        return counties == null ? new ArrayList<>() : counties;
    }
}
