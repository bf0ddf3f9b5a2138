package com.contrarywind.listener;

/**
 * Stand-in for the OnItemSelectedListener of contrarywind's WheelView
 * (com.contrarywind.listener), which no registry here serves: told the row a wheel stops on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
