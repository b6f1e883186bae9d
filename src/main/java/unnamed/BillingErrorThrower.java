package unnamed;

import com.google.android.gms.internal.play_billing.zzhb;

public final class BillingErrorThrower {

    /**
     * Always throws zzhb carrying message unchanged.
     */
    public static void throwBillingError(String message) throws zzhb {
        throw new zzhb(message);
    }
}
