package i2;

import n5.Session;

/**
 * Holds the collaboration session the editor is in, if any; the dialogs and the older editor read it from here.
 */
public final class DialogHelper {
    public static Session session;

    private DialogHelper() {
    }
}
