package com.weltaren.activpanel;

/**
 * Class of panel.
 *
 */
public enum PanelClass {

    /**
     * Unknown panel.
     */
    UNKNOWN,

    /**
     * AP7-A
     */
    AP7_A,

    /**
     * AP7-B
     */
    AP7_B,

    /**
     * AP7-U
     */
    AP7_U,

    /**
     * OPS
     */
    OPS,

    /**
     * AP9-L
     */
    AP9_L,

    /**
     * AP9-H
     */
    AP9_H,

    /**
     * APLE
     */
    APLE
}
