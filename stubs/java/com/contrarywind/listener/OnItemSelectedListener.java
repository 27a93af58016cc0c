package com.contrarywind.listener;

/**
 * Stand-in for the unserved contrarywind WheelView: told the index the wheel stopped on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
