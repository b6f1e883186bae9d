package com.evnenor.tools.texttool.model;

/**
 * What the slide has to clear while the keyboard is up: the screen height and the keyboard height
 * give the line the edited puppet's centre must stay above, and topLimit the highest the puppet
 * may be moved to.
 */
public class MoveSlideParamsObject {
    public final int screenHeight;
    public final int keyboardHeight;
    public final int topLimit;

    public MoveSlideParamsObject(int screenHeight, int keyboardHeight, int topLimit) {
        this.screenHeight = screenHeight;
        this.keyboardHeight = keyboardHeight;
        this.topLimit = topLimit;
    }
}
