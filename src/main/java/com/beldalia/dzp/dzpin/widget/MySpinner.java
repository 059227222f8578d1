/*
 * An AppCompatSpinner that also calls the item-selected listener when setSelection is given the
 * same position as the previous call.
 */
package com.beldalia.dzp.dzpin.widget;

import androidx.appcompat.widget.AppCompatSpinner;

public class MySpinner extends AppCompatSpinner {

    /**
     * Starts at 0, so a first setSelection(0) also fires the direct callback.
     */
    private int lastSelectedPosition;

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        // The listener receives a null view and id 0 here; setSelection(2) called twice fires on
        // the second call as well.
        if (position == lastSelectedPosition && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, null, position, 0);
        }
        lastSelectedPosition = position;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (position == lastSelectedPosition && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, null, position, 0);
        }
        lastSelectedPosition = position;
    }

    protected MySpinner() {
        super(null);
    }

}
