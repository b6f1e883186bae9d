package unnamed;

import com.google.android.gms.internal.play_billing.zzfq;

public final class BillingErrorThrower {

    /**
     * Always throws zzfq carrying message unchanged.
     */
    public static void throwBillingError(String message) throws zzfq {
        throw new zzfq(message);
    }
}
