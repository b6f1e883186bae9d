package comparators;

import java.util.Comparator;
import java.util.List;

/**
 * Orders puppets by their position in a hierarchy list (index 4): a puppet earlier in the list
 * sorts first.
 */
public final class SelectorComparator implements Comparator<Object> {
    private final List<?> order;
    private final int index;

    public SelectorComparator(List<?> order, int index) {
        this.order = order;
        this.index = index;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (index) {
            case 4:
                return Integer.compare(order.indexOf(first), order.indexOf(second));
            default:
                throw new IllegalStateException("no comparison for index " + index);
        }
    }
}
