/*
 * Narrows the polygon shadow to the rectangle in bounds, with four vertices and four edge
 * trapezoids. The constructor links each trapezoid to the shared vertex objects once. update then
 * only rewrites the vertex coordinates from bounds and runs the polygon update.
 */
package com.evnenor.gui.puppets;

import android.graphics.PointF;
import android.util.Pair;

public class ShadowLayerRectangle extends ShadowLayerPolygon {

    public ShadowLayerRectangle() {

        //init poligon points
        for (int i = 0 ; i < 4; i++) {
            this.polyPoints.add(new PointF());
            this.destPoints.add(new PointF());
        }

        int size = polyPoints.size();
        segments.clear();
        for (int index = 0; index < size; index++) {
            TrapezoidSegment newSeg = new TrapezoidSegment();
            PointF startPoint = polyPoints.get(index);
            PointF endPoint = polyPoints.get((index + 1) % size);
            // The order start, end, offset end, offset start traces the trapezoid's outline
            // without crossing itself.
            newSeg.points.add(startPoint);
            newSeg.points.add(endPoint);
            newSeg.points.add(destPoints.get((index + 1) % size));
            newSeg.points.add(destPoints.get(index));
            newSeg.edge = new Pair<>(startPoint, endPoint);
            segments.add(newSeg);
        }
    }

    @Override
    public final void update() {
        //Define poligon points
        polyPoints.get(0).set(bounds.left, bounds.top);
        polyPoints.get(1).set(bounds.right, bounds.top);
        polyPoints.get(2).set(bounds.right, bounds.bottom);
        polyPoints.get(3).set(bounds.left, bounds.bottom);

        // The corners are now written as top-left, top-right, bottom-right, bottom-left, so the
        // polygon update offsets them in that order.
        super.update();
    }

    @Override
    public final void setDefaults() {
        radius = 10;
    }
}
