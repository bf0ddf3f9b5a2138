package com.contrarywind.adapter;

/**
 * Stand-in for the WheelAdapter of contrarywind's WheelView (com.contrarywind.adapter), which no
 * registry here serves: the rows a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
