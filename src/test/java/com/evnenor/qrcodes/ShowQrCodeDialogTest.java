/*
 * The test opens the dialog through its companion factory on a Robolectric activity, waits for the
 * QR bitmap to reach the image view, decodes that bitmap with ZXing to check it carries the link,
 * and then clicks share and inspects the chooser it starts. Both the bitmap and the share step
 * finish after work posted back to the main thread, so both are awaited with waitFor. A resolving
 * activity for the chooser intent is registered before the click.
 */
package com.evnenor.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ShowQrCodeDialogLayoutBinding;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The QR code dialog as the follow-me screen opens it: it shows the presentation's name and its
 * link encoded as a QR code (made on a worker thread), and "share" saves the code as a PNG and
 * opens the system share sheet with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQrCodeDialogTest {

    /**
     * Polls up to 250 times with a 20 ms sleep (about 5 s plus looper time). Each pass idles the
     * main looper so results posted from a worker thread get run. The final assert turns a timeout
     * into a failure instead of a silent pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsTheLinkAsQrCodeAndSharesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        String link = "https://example.org/p/123";
        // The returned dialog is used without a separate show call. Idling the looper lets the
        // pending fragment transaction commit and the view bind before the binding is read.
        ShowQrCodeDialog dialog = ShowQrCodeDialog.Companion.newInstance(host.getSupportFragmentManager(), "Lesson 1", link);
        ShadowLooper.idleMainLooper();

        // getBinding returns a general type, so the cast to the dialog's generated binding class
        // is needed.
        ShowQrCodeDialogLayoutBinding binding = (ShowQrCodeDialogLayoutBinding) dialog.getBinding();
        assertEquals("Lesson 1", binding.messageText.getText().toString());
        // The message text is set at once, but the image appears only later, so its drawable type
        // is polled.
        waitFor(() -> binding.qrCodeImage.getDrawable() instanceof BitmapDrawable);

        // the code is (at least) half the dialog's width and reads back as the link
        Bitmap code = ((BitmapDrawable) binding.qrCodeImage.getDrawable()).getBitmap();
        // Half the dialog width dimension in pixels. For example, a dimen resolving to 300 px
        // means the square code must be at least 150 px wide.
        int half = host.getResources().getDimensionPixelSize(R.dimen.qr_code_dialog_width) / 2;
        assertEquals(code.getWidth(), code.getHeight());
        assertTrue(code.getWidth() >= half);
        // Copies the pixels row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The PURE_BARCODE hint tells ZXing the image holds only an unrotated code, so it reads
        // the code directly instead of searching a scene for it.
        assertEquals(link, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        // a share sheet to receive the chooser
        ResolveInfo chooser = new ResolveInfo();
        // Robolectric's package manager resolves nothing by default. Registering a ResolveInfo for
        // ACTION_CHOOSER gives any resolve check on the share path an activity to find.
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);

        binding.secondButton.performClick();
        // The PNG is saved before the chooser starts, so the started activity is polled. peek
        // leaves the intent in place, and getNextStartedActivity then consumes it.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The message argument prints the actual URI if the suffix check fails.
        assertTrue(stream.toString(), stream.toString().endsWith(".png"));
    }
}
