/*
 * Turns a set of freehand strokes into one closed outline path. toBezierPath orders the strokes
 * into a chain by nearest endpoints, reverses strokes where needed so they run end to end, skips
 * short strokes that sit far from the chain, and joins their points into one list. It then fits a
 * closed uniform cubic B-spline with 80 control points over 8 passes. Each pass matches every
 * input point to its nearest of 100 curve samples and hands the resulting weights and a cyclic
 * smoothness matrix to the native transposeAndMultiply, whose result becomes the new control
 * points. evaluateSpline reads the public fields toBezierPath sets up (sampleCount, knotStep,
 * knots, resampledPoints), so it only works after those are filled. The final curve is sampled at
 * 1000 points and emitted as line segments.
 */
package com.evnenor.tools.drawfilltool;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.puppets.shapepuppet.BezierPath;
import com.evnenor.core.puppets.shapepuppet.BezierPathElement;
import com.evnenor.core.types.MCPoint;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ejml.simple.SimpleMatrix;

public class FillAlgorithm implements IFillAlgorithm
{
    /**
     * Stroke points in chain order, one row per point, with x in column 0 and y in column 1;
     * pointCount rows.
     */
    public SimpleMatrix inputPoints;
    /**
     * The 80 control points of the closed spline. They start as a coarse pick from inputPoints,
     * are replaced by the native result on each fitting pass, and are read by evaluateSpline.
     */
    public SimpleMatrix resampledPoints;
    /**
     * Start parameter of each span: row i holds about i/80, built by adding knotStep repeatedly.
     */
    public SimpleMatrix knots;
    /**
     * A sampleCount-by-sampleCount cyclic matrix, built by adding one scaled 4x4 block at every
     * span.
     */
    public SimpleMatrix smoothnessMatrix;
    public int sampleCount;
    public int pointCount;
    public double knotStep;

    /**
     * The 100 curve points sampled from the current control points during each pass.
     */
    public SimpleMatrix sampledSpline;
    /**
     * For each of the 100 samples, the four control-point indices that shaped it, stored as
     * doubles.
     */
    public SimpleMatrix sampleIndices;
    /**
     * For each of the 100 samples, the four basis weights that match the indices in sampleIndices.
     */
    public SimpleMatrix sampleWeights;
    /**
     * One row per input point and one column per control point. Each row holds the four basis
     * weights of that point's nearest curve sample and zeros elsewhere.
     */
    public SimpleMatrix weightMatrix;
    public SimpleMatrix curvePoints;

    public int splineSampleCount;
    public int outputCount;

    static
    {
        // Runs on class initialization. If the library cannot be loaded, UnsatisfiedLinkError is
        // thrown at that point and the class cannot be used.
        System.loadLibrary("drawfill");
    }

    /**
     * Implemented in the native drawfill library. toBezierPath treats a null return as failure.
     * Otherwise it uses the returned rows as the new control points, and evaluateSpline then reads
     * rows up to sampleCount - 1 and columns 0 and 1.
     */
    private static native double[][] transposeAndMultiply(
            double[][] weightArray,
            int rows,
            double[][] smoothnessArray,
            double[][] inputArray,
            int split,
            double knotSize,
            int weightRows,
            int weightCols,
            int inputRows,
            int inputCols
    );

    /**
     * Returns the closed path, or null when the native call returns null. Every line needs at
     * least one point, because its first and end points are read. An empty line list throws
     * IndexOutOfBoundsException when the best line is looked up.
     */
    public final BezierPath toBezierPath(EEDrawingLineList lineList)
    {
        final List<List<FALinePoint>> processedLines = new ArrayList<>();

        for (EEDrawingLine drawingLine : lineList)
        {
            final List<FALinePoint> points = new ArrayList<>();

            for (int i = 0; i < drawingLine.pointsCount(); i++)
            {
                final EEDrawingPoint simpleline = drawingLine.getPointAtIndex(i);
                // Coordinates are narrowed to float; multiplying by 1.0f leaves the value
                // unchanged.
                final float x = (float) simpleline.getX() * 1.0f;
                final float y = (float) simpleline.getY() * 1.0f;
                final FALinePoint linePoint = new FALinePoint();
                linePoint.positionX = x;
                linePoint.positionY = y;
                points.add(linePoint);
            }
            processedLines.add(points);
        }

        final int lineCount = processedLines.size();
        final List<FALinePosition> lineConnections = new ArrayList<>();

        // A single line needs no chaining: it is kept forward and is never skipped.
        if (lineCount == 1)
        {
            final FALinePosition line = new FALinePosition();
            line.index = 0;
            line.isIntersection = false;
            line.onCurve = false;
            lineConnections.add(line);
        }
        else
        {
            float minDistance = Float.POSITIVE_INFINITY;
            boolean atStart = false;
            // Only pairs with i < j are compared, and bestIndex is always the first line of the
            // closest pair. atStart records whether that line's start (true) or end (false) was
            // the nearer end. Strict < keeps the first pair found on ties.
            int bestIndex = 0;

            // Find the line whose end lies closest to an end of another line.
            for (int i = 0; i < lineCount; i++)
            {
                final List<FALinePoint> lineA = processedLines.get(i);
                final FALinePoint startA = lineA.get(0);
                final FALinePoint endA = WorkspaceManager.getFromEnd(1, lineA);

                for (int j = i + 1; j < lineCount; j++)
                {
                    final List<FALinePoint> lineB = processedLines.get(j);
                    final FALinePoint startB = lineB.get(0);
                    final FALinePoint endB = WorkspaceManager.getFromEnd(1, lineB);
                    float startDist = Math.min(squaredDistance(startA, startB), squaredDistance(startA, endB));
                    float endDist = Math.min(squaredDistance(endA, startB), squaredDistance(endA, endB));

                    if (startDist < minDistance)
                    {
                        minDistance = startDist;
                        bestIndex = i;
                        atStart = true;
                    }

                    if (endDist < minDistance)
                    {
                        minDistance = endDist;
                        bestIndex = i;
                        atStart = false;
                    }
                }
            }

            FALinePosition line = new FALinePosition();
            List<FALinePoint> bestLine = processedLines.get(bestIndex);
            FALinePoint bestStart = bestLine.get(0);
            FALinePoint bestEnd = WorkspaceManager.getFromEnd(1, bestLine);
            float strokeLength = (float) Math.sqrt(squaredDistance(bestStart, bestEnd));
            line.index = bestIndex;
            // isIntersection true means the line is walked backwards. Its points are emitted from
            // last to first, and its start becomes the exit point the next line is chained from.
            line.isIntersection = atStart;
            line.onCurve = false;
            lineConnections.add(line);

            // Get line lengths
            final List<Float> lineLengths = new ArrayList<>();

            for (List<FALinePoint> stroke : processedLines)
            {
                int points = stroke.size();

                // Polyline length is the sum of the segment lengths; a one-point line has length
                // 0.
                float totatLength = 0;
                for (int i = 1; i < points; i++)
                {
                    float diffX = stroke.get(i).positionX - stroke.get(i - 1).positionX;
                    float diffY = stroke.get(i).positionY - stroke.get(i - 1).positionY;
                    totatLength = (float) (Math.sqrt(diffX * diffX + diffY * diffY) + totatLength);
                }
                lineLengths.add(totatLength);
            }

            // Get line that is longest and save the index to it
            float maxLength = 0;
            int maxLengthIndex = 0;

            for (int i = 0; i < lineLengths.size(); i++)
            {
                // Strict > keeps the first of several equally long lines. If every line has zero
                // length, maxLength stays 0 and index 0 is used.
                if (lineLengths.get(i).floatValue() > maxLength)
                {
                    maxLength = lineLengths.get(i).floatValue();
                    maxLengthIndex = i;
                }
            }
            // Chain each line to the nearest not yet used line
            for (int i = 0; i < lineCount - 1; i++)
            {
                int index;
                float distance;
                FALinePosition lineConnect = lineConnections.get(i);
                List<FALinePoint> currentLine = processedLines.get(lineConnect.index);
                // The exit point of the current line: its start when walked backwards, otherwise
                // its end.
                FALinePoint startPosition = lineConnect.isIntersection ? currentLine.get(0) : WorkspaceManager.getFromEnd(1, currentLine);
                boolean isEnd = false;
                index = 0;
                distance = Float.POSITIVE_INFINITY;

                for (int candidate = 0; candidate < lineCount; candidate++)
                {
                    // Lines already in the chain are skipped, so each line appears once and the
                    // lineCount - 1 passes add all the others.
                    boolean lineMatch = false;

                    for (FALinePosition position : lineConnections)
                    {
                        int tempIndex = position.index;
                        if (tempIndex == candidate)
                        {
                            lineMatch = true;
                            break;
                        }
                    }
                    if (!lineMatch)
                    {
                        final List<FALinePoint> startLine = processedLines.get(candidate);
                        final FALinePoint startLinePos = startLine.get(0);
                        final FALinePoint endLinePos = WorkspaceManager.getFromEnd(1, startLine);
                        float distance1 = (float) Math.sqrt(squaredDistance(startLinePos, startPosition));
                        float distance2 = (float) Math.sqrt(squaredDistance(endLinePos, startPosition));

                        // Entering a candidate at its start keeps it forward; entering at its end
                        // (isEnd) walks it backwards. On equal distances the start wins because
                        // both tests use strict <. The stored distance is the gap from the
                        // previous line's exit.
                        if (distance1 < distance)
                        {
                            distance = distance1;
                            index = candidate;
                            isEnd = false;
                        }

                        if (distance2 < distance)
                        {
                            distance = distance2;
                            index = candidate;
                            isEnd = true;
                        }
                    }
                }

                FALinePosition nextConnection = new FALinePosition();
                nextConnection.index = index;
                nextConnection.isIntersection = isEnd;
                nextConnection.onCurve = false;
                nextConnection.distance = distance;
                List<FALinePoint> nextLine = processedLines.get(index);
                FALinePoint nextStart = nextLine.get(0);
                FALinePoint nextEnd = WorkspaceManager.getFromEnd(1, nextLine);
                float nextLength = (float) Math.sqrt(squaredDistance(nextStart, nextEnd));
                lineConnections.add(nextConnection);
            }

            // The chain start is the first point walked: the end of a reversed line, otherwise its
            // start. The chain end is the last point walked. Their gap replaces the first
            // connection's distance, so every connection's distance is the gap leading into it,
            // and the chain is treated as a closed loop.
            FALinePosition firstConnection = lineConnections.get(0);
            List<FALinePoint> firstLine = processedLines.get(firstConnection.index);
            FALinePoint chainStart;

            if (firstConnection.isIntersection)
            {
                chainStart = WorkspaceManager.getFromEnd(1, firstLine);
            }
            else
            {
                chainStart = firstLine.get(0);
            }

            FALinePosition lastConnection = WorkspaceManager.getFromEnd(1, lineConnections);
            List<FALinePoint> endLine = processedLines.get(lastConnection.index);
            FALinePoint chainEnd;

            if (lastConnection.isIntersection)
            {
                chainEnd = endLine.get(0);
            }
            else
            {
                chainEnd = WorkspaceManager.getFromEnd(1, endLine);
            }

            float closingDx = chainStart.positionX - chainEnd.positionX;
            float closingDy = chainStart.positionY - chainEnd.positionY;
            firstConnection.distance = (float) Math.sqrt(closingDx * closingDx + closingDy * closingDy);

            int size = lineConnections.size();
            float maxDistance = 0.0F;
            int searchIndex = 0;

            // Finds the gap leading into the longest line, which serves as the yardstick for "far"
            // below. Every line is in the chain, so the search finds it.
            while (true)
            {
                if (searchIndex < size)
                {
                    FALinePosition position = lineConnections.get(searchIndex);
                    if (position.index == maxLengthIndex)
                    {
                        maxDistance = position.distance;
                        break;
                    }
                    searchIndex++;
                }
                else
                {
                    break;
                }
            }

            // Drop short lines that lie far away from the rest
            for (int connectionIndex = 0; connectionIndex < size; connectionIndex++)
            {
                final FALinePosition lineConnection = lineConnections.get(connectionIndex);
                final float lengthScore = lineLengths.get(lineConnection.index) / maxLength;
                final float distanceScore = lineConnection.distance / maxDistance;
                // Worked example: the longest line is 200 units with a 40-unit gap before it. A
                // 15-unit line (score 0.075) with a 30-unit gap (score 0.75) is marked. If
                // maxLength is 0 the length score is NaN and nothing is marked. A zero maxDistance
                // gives infinity or NaN instead of an exception.
                if (lengthScore < 0.1f && distanceScore > 0.5f)
                {
                    // onCurve true means the line is left out of the point list built below.
                    lineConnection.onCurve = true;
                }
            }
        }

        List<FACurvePoint> onlyPoints = new ArrayList<>();

        for (FALinePosition line : lineConnections)
        {
            if (line.onCurve) continue;
            List<FALinePoint> orignalPoints = processedLines.get(line.index);
            int s = orignalPoints.size();

            // Reversed lines are copied from their last point to their first.
            if (line.isIntersection)
            {
                for (int i = 0; i < s; i++)
                {
                    FALinePoint linePoint = orignalPoints.get((orignalPoints.size() - 1) - i);
                    FACurvePoint curvePoint = new FACurvePoint();
                    curvePoint.point.x = linePoint.positionX;
                    curvePoint.point.y = linePoint.positionY;
                    onlyPoints.add(curvePoint);
                }
                continue;
            }

            for (FALinePoint linePoint : orignalPoints)
            {
                FACurvePoint curvePoint = new FACurvePoint();
                curvePoint.point.x = linePoint.positionX;
                curvePoint.point.y = linePoint.positionY;
                onlyPoints.add(curvePoint);
            }
        }

        double pointScale = 1.0;
        double sizeScale = 1.0;

        // Number of control points; evaluateSpline and the smoothness matrix both wrap indices
        // modulo this count.
        sampleCount = 80;
        pointCount = onlyPoints.size();
        inputPoints = new SimpleMatrix(pointCount, 2);

        for (int i = 0; i < onlyPoints.size(); i++)
        {
            double x = onlyPoints.get(i).point.x * pointScale;
            double y = onlyPoints.get(i).point.y * pointScale;
            inputPoints.set(i, 0, x);
            inputPoints.set(i, 1, y);
        }

        resampledPoints = new SimpleMatrix(sampleCount, 2);
        Arrays.fill(resampledPoints.getMatrix().data, 0, resampledPoints.getMatrix().numRows * resampledPoints.getMatrix().numCols, 0.0);

        for (int i = 0; i < sampleCount; i++)
        {
            // Picks evenly spaced input points. With 200 points, sample 1 takes index (1/80)*200 =
            // 2.5, which becomes 2. With fewer than 80 points, entries repeat; with zero points,
            // index 0 is out of range.
            int index = (int) ((i / (double) sampleCount) * pointCount);
            resampledPoints.set(i, 0, inputPoints.getMatrix().get(index, 0));
            resampledPoints.set(i, 1, inputPoints.getMatrix().get(index, 1));
        }

        knots = new SimpleMatrix(sampleCount, 1);
        Arrays.fill(knots.getMatrix().data, 0, knots.getMatrix().numRows * knots.getMatrix().numCols, 0.0);

        // With 80 samples the step is 1/80 = 0.0125.
        knotStep = 1.0 / sampleCount;
        double knotValue = 0.0;

        for (int i = 0; i < sampleCount; i++)
        {
            knots.set(i, 0, knotValue);
            knotValue += knotStep;
        }

        smoothnessMatrix = new SimpleMatrix(sampleCount, sampleCount);
        SimpleMatrix curvatureCoeffs = new SimpleMatrix(4, 4);
        curvatureCoeffs.set(0, 0, 1.8);
        curvatureCoeffs.set(0, 1, 2.1);
        curvatureCoeffs.set(0, 2, -3.6);
        curvatureCoeffs.set(0, 3, -0.3);

        // The lower triangle is copied from the upper one, so the block is symmetric and the
        // transpose below leaves it unchanged.
        curvatureCoeffs.set(1, 0, curvatureCoeffs.getMatrix().get(0, 1));
        curvatureCoeffs.set(1, 1, 10.2);
        curvatureCoeffs.set(1, 2, -8.7);
        curvatureCoeffs.set(1, 3, -3.6);

        curvatureCoeffs.set(2, 0, curvatureCoeffs.getMatrix().get(0, 2));
        curvatureCoeffs.set(2, 1, curvatureCoeffs.getMatrix().get(1, 2));
        curvatureCoeffs.set(2, 2, 10.2);
        curvatureCoeffs.set(2, 3, 2.1);

        curvatureCoeffs.set(3, 0, curvatureCoeffs.getMatrix().get(0, 3));
        curvatureCoeffs.set(3, 1, curvatureCoeffs.getMatrix().get(1, 3));
        curvatureCoeffs.set(3, 2, curvatureCoeffs.getMatrix().get(2, 3));
        curvatureCoeffs.set(3, 3, 1.8);

        // Every block entry is scaled by 80/18 before being added.
        double scale = sampleCount / 18.0;
        curvatureCoeffs = curvatureCoeffs.transpose();

        for (int i = 0; i < curvatureCoeffs.getMatrix().numRows * curvatureCoeffs.getMatrix().numCols; i++)
        {
            curvatureCoeffs.getMatrix().data[i] = curvatureCoeffs.getMatrix().data[i] * scale;
        }

        for (int i = 0; i < sampleCount; i++)
        {
            int[] curvatureIndices = new int[4];
            for (int j = 0; j < 4; j++)
            {
                // For span i the block covers control points i-3 to i, wrapped modulo 80. For
                // example, i = 1 gives 78, 79, 0, 1. The overlapping blocks join the last span to
                // the first, so the curve closes.
                int index = (i - j + sampleCount) % sampleCount;
                curvatureIndices[3 - j] = index;
            }

            for (int j = 0; j < 4; j++)
            {
                for (int j2 = 0; j2 < 4; j2++)
                {
                    double currentValue = smoothnessMatrix.getMatrix().get(curvatureIndices[j], curvatureIndices[j2]);
                    double coeffValue = curvatureCoeffs.getMatrix().get(j, j2);
                    double newValue = currentValue + coeffValue;
                    smoothnessMatrix.set(curvatureIndices[j], curvatureIndices[j2], newValue);
                }
            }
        }

        // dampingFactor/10 = 0.01 is both the sampling step, which gives 100 samples across [0,
        // 1), and the knot-size argument of the native call.
        final double dampingFactor = 0.1;
        splineSampleCount = 100;
        outputCount = 1000;
        sampledSpline = new SimpleMatrix(splineSampleCount, 2);
        curvePoints = new SimpleMatrix(outputCount, 2);
        sampleIndices = new SimpleMatrix(splineSampleCount, 4);
        sampleWeights = new SimpleMatrix(splineSampleCount, 4);
        weightMatrix = new SimpleMatrix(pointCount, sampleCount);

        // Eight fixed fitting passes. Each pass must sample the curve from the current control
        // points first, then build weights, then solve.
        for (int counter = 0; counter < 8; counter++)
        {

            double u = 0.0;
            for (int i = 0; i < splineSampleCount; i++)
            {
                FACubicSplineOutput splineOutput = evaluateSpline(u);
                double[] outputCoeffs = splineOutput.coefficients.getMatrix().data;
                // The field names differ from the contents: coefficients holds the curve point,
                // secondDerivatives the four control indices, and slopes the four basis weights.
                double[] indices = splineOutput.secondDerivatives.getMatrix().data;
                double[] weights = splineOutput.slopes.getMatrix().data;

                sampledSpline.setRow(i, 0, outputCoeffs);
                sampleIndices.setRow(i, 0, indices);
                sampleWeights.setRow(i, 0, weights);
                u += dampingFactor / 10.0;
            }

            // Cleared on each pass, because a pass writes only four columns per row.
            Arrays.fill(weightMatrix.getMatrix().data, 0, weightMatrix.getMatrix().numRows * weightMatrix.getMatrix().numCols, 0.0);

            for (int i = 0; i < pointCount; i++)
            {
                double x = inputPoints.getMatrix().get(i, 0);
                double y = inputPoints.getMatrix().get(i, 1);
                double minDistance = Double.POSITIVE_INFINITY;
                int bestIndex = 0;

                for (int j = 0; j < splineSampleCount; j++)
                {
                    double dx = x - sampledSpline.getMatrix().get(j, 0);
                    double dy = y - sampledSpline.getMatrix().get(j, 1);
                    double distance = dx * dx + dy * dy;
                    // On ties, the first nearest sample wins.
                    if (distance < minDistance)
                    {
                        minDistance = distance;
                        bestIndex = j;
                    }
                }

                // Puts the nearest sample's basis weights into this point's row at its four
                // control-point columns. The four indices are distinct because sampleCount is
                // larger than 4.
                for (int j = 0; j < 4; j++)
                {
                    int index = (int) sampleIndices.getMatrix().get(bestIndex, j);
                    weightMatrix.set(i, index, sampleWeights.getMatrix().get(bestIndex, j));
                }
            }

            int rows = weightMatrix.getMatrix().numRows;
            int cols = weightMatrix.getMatrix().numCols;
            int sampleRows = inputPoints.getMatrix().numRows;
            int sampleCols = inputPoints.getMatrix().numCols;
            double[][] weightArray = toArray2D(weightMatrix);
            double[][] smoothnessArray = toArray2D(smoothnessMatrix);
            double[][] inputArray = toArray2D(inputPoints);

            // Passes the weight, smoothness and input arrays with their sizes; sampleCount goes in
            // as the rows argument and pointCount as the split argument.
            final double[][] D = transposeAndMultiply(
                    weightArray,
                    sampleCount,
                    smoothnessArray,
                    inputArray,
                    pointCount,
                    dampingFactor / 10.0,
                    rows,
                    cols,
                    sampleRows,
                    sampleCols);

            // A null result aborts the whole conversion with null. Otherwise the result replaces
            // the control points for the next pass and for the final sampling.
            if (D == null)
            {
                return null;
            }

            SimpleMatrix smoothed = new SimpleMatrix(D.length, D[0].length);

            for (int i = 0; i < D.length; i++)
            {
                for (int j = 0; j < D[0].length; j++)
                {
                    smoothed.set(i, j, D[i][j]);
                }
            }

            resampledPoints = smoothed;
        }

        // The final curve has 1000 points at t = 0, 0.001, and so on up to about 0.999, with t
        // built by repeated addition.
        double t = 0.0;
        for (int i = 0; i < outputCount; i++)
        {
            FACubicSplineOutput spline = evaluateSpline(t);
            double[] curveCoordinates = spline.coefficients.getMatrix().data;
            curvePoints.setRow(i, 0, curveCoordinates);
            t += 0.001;
        }

        ArrayList<BezierPath.BezierPoint> path = new ArrayList<>();
        BezierPath retPath = new BezierPath();

        for (int i = 0; i < outputCount; i++)
        {
            MCPoint mcPoint = new MCPoint((float) curvePoints.getMatrix().get(i, 0), (float) curvePoints.getMatrix().get(i, 1));
            mcPoint.mX = (float) (mcPoint.mX / sizeScale);
            mcPoint.mY = (float) (mcPoint.mY / sizeScale);

            // The first point gets a move-to and then also a line-to at the same spot, so the path
            // starts with a zero-length segment. The close-subpath element joins the last point
            // back to the first.
            if (i == 0)
            {
                path.add(new BezierPath.BezierPoint(mcPoint, null, BezierPathElement.BezierPathElementMoveToPoint));
            }

            MCPoint mcPoint2 = new MCPoint(mcPoint.mX, mcPoint.mY);
            path.add(new BezierPath.BezierPoint(mcPoint2, null, BezierPathElement.BezierPathElementAddLineToPoint));
        }

        path.add(new BezierPath.BezierPoint(null, null, BezierPathElement.BezierPathElementCloseSubpath));
        retPath.elements = path;

        return retPath;
    }

    /**
     * Copies a SimpleMatrix element by element into a new row-major double array of the same
     * shape.
     */
    public static double[][] toArray2D(SimpleMatrix matrix)
    {
        final double[][] array = new double[matrix.getMatrix().numRows][matrix.getMatrix().numCols];

        for (int i = 0; i < matrix.getMatrix().numRows; i++)
        {
            for (int j = 0; j < matrix.getMatrix().numCols; j++)
            {
                array[i][j] = matrix.getMatrix().get(i, j);
            }
        }
        return array;
    }

    /**
     * Squared Euclidean distance, which is enough for comparisons; callers take the square root
     * where a real length is needed.
     */
    public static float squaredDistance(final FALinePoint p1, final FALinePoint p2)
    {
        float dx = p1.positionX - p2.positionX;
        float dy = p1.positionY - p2.positionY;
        return dx * dx + dy * dy;
    }

    /**
     * Evaluates the closed cubic B-spline at knot, which must lie in [0, 1) so that arrayIndex
     * stays within knots. It uses sampleCount, knotStep, knots and resampledPoints as set by
     * toBezierPath.
     */
    public final FACubicSplineOutput evaluateSpline(double knot)
    {
        FACubicSplineOutput output = new FACubicSplineOutput();
        // Span index is floor(knot * 80) for sampleCount 80; for example, knot 0.5 gives 40.
        int arrayIndex = (int) (knot / knotStep);
        SimpleMatrix sampleIdx = new SimpleMatrix(4, 1);
        SimpleMatrix sampledSpline = new SimpleMatrix(4, 2);

        for(int i = 0; i < 4; i++)
        {
            // Takes control points arrayIndex-3 to arrayIndex, wrapped modulo sampleCount, in
            // ascending order, so row 3 is arrayIndex itself. The local sampledSpline hides the
            // field of the same name.
            int index = (arrayIndex - i + sampleCount) % sampleCount;
            sampleIdx.getMatrix().data[3-i] = index;

            double x = resampledPoints.getMatrix().get(index, 0);
            double y = resampledPoints.getMatrix().get(index, 1);
            sampledSpline.set(3-i, 0, x);
            sampledSpline.set(3-i, 1, y);
        }

        output.secondDerivatives = sampleIdx;

        // Local parameter within the span, running from 0 at the span start toward 1 at its end.
        double indexX = (knot - knots.getMatrix().get(arrayIndex, 0)) * sampleCount;
        SimpleMatrix inputX = new SimpleMatrix(1, 4);

        // Uniform cubic B-spline basis; after dividing by 6, the four weights sum to 1. At the
        // span start they are 1/6, 4/6, 1/6 and 0, so the point is (P[i-3] + 4P[i-2] + P[i-1]) / 6
        // with i = arrayIndex.
        inputX.set(0, 0, Math.pow(1.0 - indexX, 3.0));
        inputX.set(0, 1, 3.0 * Math.pow(indexX, 3.0) - 6.0 * Math.pow(indexX, 2.0) + 4.0);
        inputX.set(0, 2, -3.0 * Math.pow(indexX, 3.0) + 3.0 * Math.pow(indexX, 2.0) + 3.0 * indexX + 1.0);
        inputX.set(0, 3, Math.pow(indexX, 3.0));

        SimpleMatrix slopes = inputX.transpose();

        for (int i = 0; i < slopes.getMatrix().numRows * slopes.getMatrix().numCols; i++)
        {
           slopes.getMatrix().data[i] = slopes.getMatrix().data[i] / 6.0;
        }

        output.slopes = slopes;
        SimpleMatrix coefficients = new SimpleMatrix(2, 1);

        double[][] sp = toArray2D(sampledSpline);
        double[] s = slopes.getMatrix().data;

        // The curve point is the weighted sum of the four control points, with x and y accumulated
        // separately.
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 2; j++)
            {
                double tempValue = sp[i][j] * s[i];
                coefficients.getMatrix().data[j] = coefficients.getMatrix().data[j] + tempValue;
            }
        }

        output.coefficients = coefficients;
        return output;
    }
}
