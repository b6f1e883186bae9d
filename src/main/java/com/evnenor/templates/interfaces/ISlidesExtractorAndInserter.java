/*
 * Declares only a nested listener with a per-slide UUID callback and a completion callback.
 */
package com.evnenor.templates.interfaces;

public interface ISlidesExtractorAndInserter {

    interface IOnSlideInsertedListener {

        void onSlideInserted(String slideUUID);

        void onInsertionComplete();

    }
}
