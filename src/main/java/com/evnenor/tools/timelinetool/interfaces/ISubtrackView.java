/*
 * Declares an enum of item kinds for subtrack views and one method for registering OnTapListener
 * callbacks.
 */
package com.evnenor.tools.timelinetool.interfaces;

public interface ISubtrackView {

    enum Item {

        /**
         * Invalid is declared first, so its ordinal is zero.
         */
        Invalid,

        Hand,
        Drawing,
        Erasing,
        GlobalEraser,
        Highlighter,
        Pencil,
        Text,
        Equation,
        Laser,

        Size,
        Zoom,

        PuppetInserted,
        PuppetRemoved,
        AudioMultimedia, //audio/multimedia
        AudioVolume,
        MultimediaPlayPause,
        MultimediaRecordPause,
        MultimediaVolume,
        Visibility,

        Camera3D,
        PuppetDrawFill
    }

    void addTapListener(OnTapListener listener);
}
