/*
 * Sends a DeepLinkCodeObject through a real Intent parcel round trip and checks that its code type
 * comes back, with null params and a null type each read back as null.
 */
package com.evnenor.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A deep link's code travels to the home screen in an Intent: its type survives the parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkCodeObjectTest {
    /**
     * Writes the whole Intent to a Parcel and reads a new Intent from it, so the extra is
     * flattened and rebuilt rather than handed back as the same object.
     */
    static DeepLinkCodeObject throughParcel(DeepLinkCodeObject code) {
        Intent intent = new Intent().putExtra("code", code);
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start of the data; otherwise the read would begin at the end of what
            // was written.
            parcel.setDataPosition(0);
            Intent read = Intent.CREATOR.createFromParcel(parcel);
            // The extras class loader is set before getParcelableExtra, since the rebuilt bundle
            // needs it to find DeepLinkCodeObject when it unflattens the extra.
            read.setExtrasClassLoader(DeepLinkCodeObject.class.getClassLoader());
            return read.getParcelableExtra("code");
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void codeTypeSurvivesTheIntent() {
        DeepLinkCodeObject read = throughParcel(new DeepLinkCodeObject(ExternalCodeType.Lms, null));
        assertEquals(ExternalCodeType.Lms, read.getCodeType());
        assertNull(read.getParams());

        // a link without a type stays without one
        assertNull(throughParcel(new DeepLinkCodeObject(null, null)).getCodeType());
    }
}
