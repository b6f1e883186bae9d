package com.evnenor.pdfimporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.evnenor.pdf.RadaeeOpenPdfRuntimeException;
import com.evnenor.pdfimporter.utilities.PdfHelperUtility;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Importing a PDF: the thumbnails renderer and the importer's helper open the file through the
 * Radaee stand-in. Under Robolectric Android's PdfRenderer renders nothing, so what runs here is
 * the open-failure path the import view model maps to its user errors, and the thumbnail task on
 * a document that did not open.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfThumbnailsRendererTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unreadablePdfReportsAccessErrorAndRendersNoThumbnail() throws Exception {
        String missing = new File(tmp.getRoot(), "missing.pdf").getPath();
        PdfThumbnailsRenderer renderer = new PdfThumbnailsRenderer(100);
        RadaeeOpenPdfRuntimeException e = assertThrows(RadaeeOpenPdfRuntimeException.class,
                () -> renderer.openDocument$evnenor(missing));
        assertEquals(-10, e.getErrorCode());
        assertTrue(e.getMessage(), e.getMessage().contains(missing));

        AtomicBoolean called = new AtomicBoolean();
        AtomicReference<Bitmap> rendered = new AtomicReference<>();
        renderer.renderThumbnail(0, b -> { called.set(true); rendered.set(b); return kotlin.Unit.INSTANCE; }).get();
        assertTrue(called.get());
        assertNull(rendered.get());

        RadaeeOpenPdfRuntimeException helperError = assertThrows(RadaeeOpenPdfRuntimeException.class,
                () -> new PdfHelperUtility().openDocument(missing));
        assertEquals(-10, helperError.getErrorCode());
    }
}
