/*
 * Checked exception whose message names the unknown source.
 */
package com.weltaren.activpanel;

public class NoSuchSource extends Exception {
    public NoSuchSource(final String missing) {
        super(String.format("Source %s not known.", missing));
    }
}
