package com.evnenor.core.mcie2.types;

public final class MCPointKtKt {
    /**
     * Distance from the origin; for (3,4) this gives 5.
     */
    public static final float getLen(MCPoint $this$len) {
        return (float) Math.hypot($this$len.mX, $this$len.mY);
    }

    public static final MCPoint minus(MCPoint $this$minus, MCPoint other) {
        return new MCPoint($this$minus.mX - other.mX, $this$minus.mY - other.mY);
    }

    /**
     * Mutates the receiver in place, unlike minus, which returns a new point.
     */
    public static final void minusAssign(MCPoint $this$minusAssign, MCPoint other) {
        $this$minusAssign.mX -= other.mX;
        $this$minusAssign.mY -= other.mY;
    }

    public static final MCPoint plus(MCPoint $this$plus, MCPoint other) {
        return new MCPoint($this$plus.mX + other.mX, $this$plus.mY + other.mY);
    }

    /**
     * Scale 0 gives infinite or NaN coordinates; no check is made.
     */
    public static final MCPoint div(MCPoint $this$div, float scale) {
        return new MCPoint($this$div.mX / scale, $this$div.mY / scale);
    }

    public static final MCPoint times(MCPoint $this$times, float scale) {
        return new MCPoint($this$times.mX * scale, $this$times.mY * scale);
    }
}
