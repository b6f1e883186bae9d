/*
 * Function that returns its argument typed as an IOFileFilter.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.filefilter.IOFileFilter;

public final class FileFilterCast implements Function {
    @Override
    public final Object apply(Object arg) {
        // An argument that is not a filter fails here with ClassCastException, while null passes
        // the cast and is rejected by requireNonNull.
        IOFileFilter f = (IOFileFilter) arg;
        Objects.requireNonNull(f);
        return f;
    }
}
