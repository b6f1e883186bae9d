/*
 * Draws a polygon's shadow as gradient-filled trapezoids along its edges. update first writes each
 * vertex of polyPoints into the matching slot of destPoints, shifted by the shadow offset. It then
 * rebuilds each segment's path from its points and gives the segment a linear gradient across its
 * edge, going from the shadow color to transparent. In the rectangle subclass the segments hold
 * the same PointF objects as these lists, so rewriting the points in place reshapes the segments.
 * draw then fills each segment that has both a gradient and a non-empty path.
 */
package com.evnenor.gui.puppets;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.Pair;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.MatrixHelperKt;

import java.util.ArrayList;

/*package-private*/ class ShadowLayerPolygon extends ShadowLayer {
    /**
     * All segments share one paint; draw swaps its shader for each segment, so afterward it keeps
     * the last segment's gradient.
     */
    public final Paint paint = new Paint();

    public static class TrapezoidSegment{
        public final ArrayList<PointF> points = new ArrayList<>();

        public final Path path = new Path();

        /**
         * The polygon edge the gradient is measured from; a null edge leaves the segment's
         * gradient unchanged.
         */
        public Pair<PointF, PointF> edge;
        public LinearGradient gradient;
    }

    public final ArrayList<PointF> polyPoints = new ArrayList();
    /**
     * Must have the same size as polyPoints; update writes into these PointF objects in place,
     * since segments may hold them.
     */
    public final ArrayList<PointF> destPoints = new ArrayList();
    public final ArrayList<TrapezoidSegment> segments = new ArrayList<>();

    public ShadowLayerPolygon() {
        super();
    }

    @Override
    public final void draw(Canvas canvas) {
        for (TrapezoidSegment segment : segments){
            if (segment.gradient != null  && !segment.path.isEmpty()) {
                this.paint.setShader(segment.gradient);
                canvas.drawPath(segment.path, paint);
            }
        }
    }

    @Override
    public void update() {
        // Negated, so the vertex rotation below is 90 degrees times the negated sign of the shadow
        // offset.
        float offset = -shadow.offset;

        int size = polyPoints.size();
        // With fewer than three vertices nothing is offset, but the segment paths and gradients
        // are still rebuilt below.
        if (size >= 3){
            if (destPoints.size() != size)
                throw new IllegalArgumentException("Destination must have same size as polygon");

            // Starting from the last vertex gives the first vertex its closing edge, so every
            // vertex sees both of its edges.
            PointF prevPoint = polyPoints.get(size-1);
            for (int index = 0; index < size; index++){
                PointF point = polyPoints.get(index);
                PointF nextPoint = polyPoints.get((index+1) % size);
                PointF dest= destPoints.get(index);

                if (offset == 0){
                    // just copy
                    dest.set(point);
                }
                else {
                    // move each point to a given distance to a direction that is orthogonal
                    // to a segment's side that the point belongs to
                    Matrix matrix = new Matrix();
                    // Turning both edge vectors by 90 degrees makes them normals of the incoming
                    // and outgoing edges; their normalized sum gives the corner's bisector.
                    matrix.setRotate(90f * Math.signum(offset));
                    PointF vector1 = new PointF(point.x - prevPoint.x, point.y - prevPoint.y);
                    PointF vector2 = new PointF(nextPoint.x - point.x, nextPoint.y - point.y);
                    float[] vectors = {vector1.x, vector1.y, vector2.x, vector2.y};
                    matrix.mapPoints(vectors);
                    PointF ortoNorm1 = new PointF(vectors[0], vectors[1]);
                    MathUtility.normalize(ortoNorm1);
                    PointF ortoNorm2 = new PointF(vectors[2], vectors[3]);
                    MathUtility.normalize(ortoNorm2);
                    PointF dirNorm= new PointF(ortoNorm1.x + ortoNorm2.x, ortoNorm1.y + ortoNorm2.y);
                    MathUtility.normalize(dirNorm);
                    float offsetAbs = Math.abs(offset);
                    float dotProd = vector1.x * vector2.x + vector1.y * vector2.y;
                    if (dotProd == 1){
                        dest.set(point);
                        dest.offset(offsetAbs * dirNorm.x, offsetAbs * dirNorm.y);
                    }else {
                        dest.set(point);
                        dest.offset(offsetAbs * ortoNorm1.x, offsetAbs * ortoNorm1.y);
                        float alfa = vector1.length();
                        float beta = vector2.length();
                        double angle = Math.acos(dotProd / (beta*alfa)); //angle between segments
                        // Uses the offset distance as the numerator.
                        float vLen = (float) (offsetAbs / Math.sin(angle / 2));
                        dest.set(point.x, point.y);
                        dest.offset(vLen * dirNorm.x, vLen * dirNorm.y);
                    }
                }
                prevPoint = point; 
            }
        }

        for (TrapezoidSegment segment : this.segments){
            // update path
            int color = this.shadow.color;
            int shadowOffset = this.shadow.offset;
            segment.path.reset();
            ArrayList<PointF> points = segment.points;
            // Starting at the last point and drawing a line to each point in turn closes the
            // outline.
            PointF mPoint = points.get(points.size() - 1);
            segment.path.moveTo(mPoint.x, mPoint.y);
            for(int i = 0; i < points.size(); i++){
                mPoint = points.get(i);
                segment.path.lineTo(mPoint.x, mPoint.y);
            }

            // update gradient
            if (segment.edge != null) {
                PointF midNorm = new PointF(segment.edge.second.x - segment.edge.first.x,
                        segment.edge.second.y - segment.edge.first.y);
                MathUtility.normalize(midNorm);

                // Equals the vertex rotation angle above, because that one used the negated shadow
                // offset.
                float angle = -90f * Math.signum(shadowOffset);
                EE4AMatrix rotMtx = new EE4AMatrix();
                rotMtx.setRotate(angle);
                MatrixHelperKt.mapPoint(rotMtx.getMatrix(), midNorm);

                midNorm.set(midNorm.x * Math.abs(shadowOffset), midNorm.y * Math.abs(shadowOffset));

                // The gradient runs across the edge for three offsets: full color at two offsets
                // opposite midNorm from edge.first, transparent at one offset along midNorm. At
                // the edge itself the blend is two thirds of the way to transparent, and CLAMP
                // keeps it transparent beyond that.
                segment.gradient = new LinearGradient(segment.edge.first.x - 2.f * midNorm.x, segment.edge.first.y - 2.f * midNorm.y,
                        segment.edge.first.x + midNorm.x, segment.edge.first.y + midNorm.y,
                        color, 0,
                        Shader.TileMode.CLAMP);
            }
        }
    }




}
