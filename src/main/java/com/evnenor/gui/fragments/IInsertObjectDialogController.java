/*
 * Contract for an insert-object dialog that switches between the screens named in Mode, shows or
 * hides progress, closes, or returns to object choice. getAllModes builds a new array on each
 * call.
 */
package com.evnenor.gui.fragments;

public interface IInsertObjectDialogController
{
    void showMode(Mode mode, boolean animated, boolean displayToolbar);

    void setProgressVisible(boolean visible);

    void dismiss();

    void returnToObjectChoice();

    enum Mode
    {
        ObjectChoice,
        Cliparts,
        OneClipartOnly,
        Placeholders,
        ExternalMediaContent,
        LinkAccounts,
        EngagementApps,
        WebMediaSearch;

        public static Mode[] getAllModes()
        {
            return new Mode[] {ObjectChoice, Cliparts, OneClipartOnly, Placeholders, ExternalMediaContent, LinkAccounts,
                                      EngagementApps, WebMediaSearch};
        }
    }
}
