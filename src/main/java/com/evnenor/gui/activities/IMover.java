/*
 * Nests OnMovedListener, which LocalProjectFilesMover calls after its files are moved.
 */
package com.evnenor.gui.activities;

public interface IMover {

    interface OnMovedListener {
        void onMoved();
    }

}
