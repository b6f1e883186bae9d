/*
 * Wraps two native objects, held as long handles, behind a Java API that builds a curve from added
 * points and reads the result back. The constructor creates both handles. Each public method
 * forwards its arguments and the handles to a native counterpart, and finalize destroys both.
 * getCurvePoints passes only the core handle and lets native code fill a fresh list. The Java side
 * keeps no state besides the handles and checks no call order.
 */
package com.evnenor.tools.splitdrawing.curve;

import java.util.ArrayList;
import java.util.List;

public final class KalmanCurve
{
    
    //////////////////////////////////////////////////////////////////////
    // Inner types
    
    public static final class Companion
    {
        private Companion()
        {
        }
    }
    
    //////////////////////////////////////////////////////////////////////
    // Constants
    
    public static final Companion Companion = new Companion();

    //////////////////////////////////////////////////////////////////////
    // Fields
    
    private final long kalmanHandle;
    /**
     * Both handles are set once in the constructor and never change; every native call except
     * getCurvePoints receives the pair.
     */
    private final long coreHandle;

    //////////////////////////////////////////////////////////////////////
    // Constructors
    
    public KalmanCurve()
    {
        kalmanHandle = createKalman();
        coreHandle = createCore();
    }

    //////////////////////////////////////////////////////////////////////
    // Overridden methods
    
    @Override
    public final void finalize()
    {
        // Runs when the collector finalizes the object and releases both native objects, so
        // neither handle may be used after this.
        destroyKalman(kalmanHandle);
        destroyCore(coreHandle);
    }

    //////////////////////////////////////////////////////////////////////
    // Public methods
    
    public final void init()
    {
        init(kalmanHandle, coreHandle);
    }

    public final void setInterval(float interval)
    {
        setInterval(kalmanHandle, coreHandle, interval);
    }

    public final void startCurve()
    {
        startCurve(kalmanHandle, coreHandle);
    }

    public final void addPoint(float x, float y)
    {
        addPoint(kalmanHandle, coreHandle, x, y);
    }

    public final void finishCurve()
    {
        finishCurve(kalmanHandle, coreHandle);
    }

    public final void setShouldDiscardLastTouchPoint(boolean value)
    {
        setShouldDiscardLastTouchPoint(kalmanHandle, coreHandle, value);
    }

    public final List<KalmanCurvePoint> getCurvePoints()
    {
        List<KalmanCurvePoint> result = new ArrayList<>();
        // The native side appends into the list passed in, and each call gets a new list, so
        // callers never share a result.
        getCurvePoints(coreHandle, result);
        return result;
    }

    //////////////////////////////////////////////////////////////////////
    // Native methods
    
    private native long createKalman();
    private native void destroyKalman(long kalman);
    
    private native long createCore();
    private native void destroyCore(long core);
    
    private native void init(long kalman, long core);
    
    private native void setInterval(long kalman, long core, float interval);
    private native void startCurve(long kalman, long core);
    
    private native void addPoint(long kalman, long core, float x, float y);
    private native void finishCurve(long kalman, long core);
    
    private native void setShouldDiscardLastTouchPoint(long kalman, long core, boolean value);

    private native void getCurvePoints(long core, List<KalmanCurvePoint> result);

    static
    {
        // Runs once, when the class initializes, before any native method can be reached; the
        // shared C++ runtime is loaded ahead of linerendering.
        System.loadLibrary("c++_shared");
        System.loadLibrary("linerendering");
    }
}
