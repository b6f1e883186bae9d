package comparators;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes (index 9) from the largest area to the smallest, so the first one is the
 * best resolution the camera offers.
 */
public final class SizeComparator implements Comparator<Camera.Size> {
    private final int index;

    public SizeComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(Camera.Size first, Camera.Size second) {
        switch (index) {
            case 9:
                return Long.compare((long) second.width * second.height, (long) first.width * first.height);
            default:
                throw new IllegalStateException("no comparison for index " + index);
        }
    }
}
