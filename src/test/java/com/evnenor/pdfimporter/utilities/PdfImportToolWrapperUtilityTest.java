/*
 * Checks how collectPuppetAssets gathers one imported PDF page's assets into two lists: main and
 * vector assets go into the first list, the thumbnail into the second. Calling it again with the
 * same asset objects must leave both lists unchanged, which shows the lists are kept free of
 * duplicates.
 */
package com.evnenor.pdfimporter.utilities;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.assets.MCThumbnailAsset;
import com.evnenor.core.assets.MCVectorImageAsset;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The assets an imported PDF page takes into the add-objects operation: its image, its vector
 * drawing and its thumbnail, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfImportToolWrapperUtilityTest {
    private static IGraphicPuppet<?> vectorPage(MCAsset image, MCAsset vector, MCAsset thumbnail) {
        return (IGraphicPuppet<?>) Proxy.newProxyInstance(PdfImportToolWrapperUtilityTest.class.getClassLoader(),
                new Class<?>[] {IGraphicPuppet.class, IVectorGraphicPuppet.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMainAsset": return image;
                        case "getAsset": return vector;
                        case "getThumbnailAsset": return thumbnail;
                        case "getChildren2": return Collections.emptyList();
                        // Any method other than the four answered throws, so the test also fails
                        // if collectPuppetAssets asks the page for anything else.
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @Test
    public void vectorPageBringsImageVectorAndThumbnailOnce() {
        MCAsset image = new MCImageAsset();
        MCAsset vector = new MCVectorImageAsset();
        MCAsset thumbnail = new MCThumbnailAsset("page", "png", 80, 60);
        ArrayList<MCAsset> assets = new ArrayList<>();
        ArrayList<MCAsset> thumbnails = new ArrayList<>();

        // After one page, the order is image then vector, taken from getMainAsset and then
        // getAsset. The empty getChildren2 list means no child puppets add anything.
        PdfImportToolWrapperUtilityKt.collectPuppetAssets(assets, thumbnails, vectorPage(image, vector, thumbnail));
        assertEquals(Arrays.asList(image, vector), assets);
        assertEquals(Collections.singletonList(thumbnail), thumbnails);

        // a second page sharing the same assets adds none of them again
        PdfImportToolWrapperUtilityKt.collectPuppetAssets(assets, thumbnails, vectorPage(image, vector, thumbnail));
        // Both lists keep their sizes, two and one, after the second page.
        assertEquals(Arrays.asList(image, vector), assets);
        assertEquals(1, thumbnails.size());
    }
}
