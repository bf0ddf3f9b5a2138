package cn.renneno.sbaselib.widget.address.entity;

import java.io.Serializable;

/**
 * Des: 区县，JSON {"areaName": "..."}
 */
public class County implements Serializable {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    /** The name shown in the picker, which is areaName. */
    public String getName() {
        return areaName;
    }
}
