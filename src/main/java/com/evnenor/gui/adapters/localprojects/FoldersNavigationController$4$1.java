/*
 * Implements Runnable with a single final run method and no state.
 */
package com.evnenor.gui.adapters.localprojects;

class FoldersNavigationController$4$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
