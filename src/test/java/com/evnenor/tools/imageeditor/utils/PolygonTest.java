package com.evnenor.tools.imageeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The image editor's polygon: hit test of a cut-out outline and its outward edge normals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PolygonTest {
    @Test
    public void hitTestAndOutwardNormals() {
        Polygon square = new Polygon();
        square.setVertices(new float[] {0, 0, 2, 0, 2, 2, 0, 2});

        assertTrue(square.containsPoint(1, 1));
        assertFalse(square.containsPoint(3, 1));
        assertFalse(square.containsPoint(1, -0.5f));

        // edge (0,0)->(2,0) with the rest of the square above it: its normal points down
        assertEquals(0f, square.normals[0].x, 0f);
        assertEquals(-2f, square.normals[0].y, 0f);

        // a concave L outline: the notch is outside
        Polygon l = new Polygon();
        l.setVertices(new float[] {0, 0, 4, 0, 4, 1, 1, 1, 1, 4, 0, 4});
        assertTrue(l.containsPoint(0.5f, 3));
        assertFalse(l.containsPoint(3, 3));
    }
}
