/*
 * Base for turning source-specific items of type T into FileElements. Subclasses implement
 * convert, and convertAll maps a list in order, dropping every item whose conversion returns null.
 */
package com.evnenor.sources.FileElement;

import java.util.ArrayList;
import java.util.List;

public abstract class FileElementConverter<T> {

    public abstract FileElement convert(T from);

    /**
     * An empty input gives a new empty list.
     */
    public List<FileElement> convertAll(List<T> froms) {
        List<FileElement> elements = new ArrayList<>();

        for (T from : froms) {
            FileElement element = convert(from);
            if (element != null) {
                elements.add(element);
            }
        }

        return elements;
    }

}
