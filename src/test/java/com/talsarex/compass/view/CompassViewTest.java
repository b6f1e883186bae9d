/*
 * Checks under Robolectric that two taps on the mark-centre toolbar button are reported to an
 * observer subscribed on the view's observable as selected, then unselected.
 */
package com.talsarex.compass.view;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import com.talsarex.compass.interfaces.CompassButtonType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The compass's toolbar: a tap on the mark-centre button turns the centre dot on, the next one off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompassViewTest {

    @Test
    public void markCentreTapsToggleIt() {
        CompassView compass = new CompassView(ApplicationProvider.getApplicationContext());
        List<Boolean> reported = new ArrayList<>();
        // The listener keeps only the selected flag of each notification, in arrival order, so the
        // assertion checks the whole sequence of states.
        compass.getObservable().onNotify((type, selected) -> reported.add(selected));
        // Both taps pass false, yet the reports expected are true then false, so the reported
        // state comes from the view flipping its own state, not from this argument.
        compass.onToolbarButtonClick(CompassButtonType.MARK_CENTER_BUTTON, false);
        compass.onToolbarButtonClick(CompassButtonType.MARK_CENTER_BUTTON, false);
        assertEquals(Arrays.asList(true, false), reported);
    }
}
