package com.evnenor.gui.views;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The covers around a rectangular hole, as the eraser and the masking copy view use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RectHoleViewTest {
    @Test
    public void theTopCoverEndsAtTheHolesTop() {
        RectHoleView view = new RectHoleView(ApplicationProvider.getApplicationContext());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        view.setHole(new RectF(10f, 20f, 60f, 70f));

        // The cover scales about its centre, the view's default pivot.
        View top = view.findViewById(R.id.top);
        float bottomEdge = top.getTop() + top.getHeight() / 2f * (1 + top.getScaleY());
        assertEquals(20f, bottomEdge, 0.01f);
    }
}
