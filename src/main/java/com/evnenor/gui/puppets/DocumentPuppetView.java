/*
 * Shows a document asset by rendering it to a bitmap through a Renderer and placing the result in
 * a child RegionDrawnBitmapView. loadContent swaps in a new reference-counted RenderSource and
 * queues the source-change job and the old source's release on the renderer's scheduler under the
 * asset's unique ID; it can also render a small preview shown as the image. Unless renderOnDemand
 * is set, refresh, attach, resize and changed content each request a render; otherwise rendering
 * goes through render(). RenderCallback hands bitmaps to regionView and reports completion to the
 * caller once the bitmap has been drawn.
 */
package com.evnenor.gui.puppets;

import rendering.RenderQueue;
import com.evnenor.gui.puppets.rendering.scheduling.RenderScheduler;
import rendering.RenderSourceHolder;

import rendersources.BaseRenderSource;
import rendersources.RefCountedRenderSource;
import com.evnenor.gui.puppets.rendering.renderSource.RenderSource;

import render.RenderListener;
import render.Renderer;

import documents.Document;
import documents.Rasterizable;

import assets.DocumentAsset;

import puppetrender.PuppetRenderSource;

import requests.PuppetRequest;

import rendercache.RenderCache;
import rendercache.RenderResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.evnenor.gui.RegionDrawnBitmapView;

import canonical.CanonicalAsset;

public class DocumentPuppetView extends AssetGraphicPuppetBaseView<DocumentAsset> implements RenderSourceHolder<RenderSource> {

    /**
     * Set by loadIcon; while true, loadContent renders no preview.
     */
    public boolean hasIcon = false;
    /**
     * When true, this view requests no renders itself and waits for render() calls.
     */
    public boolean renderOnDemand = false;
    public RegionDrawnBitmapView regionView;

    /**
     * Final and created in each constructor, so every instance has its own renderer and
     * RenderCache.
     */
    public final Renderer<RenderSource> renderer;

    public DocumentPuppetView(Context context) {
        super(context);

        this.renderer = createRenderer();
    }

    public DocumentPuppetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.renderer = createRenderer();
    }

    public DocumentPuppetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.renderer = createRenderer();
    }

    /**
     * Returns a copy so callers cannot move the drawn region; null when nothing is shown.
     */
    public RectF getAlreadyVisibleLocalRect() {
        return regionView.getDrawRegion() != null ? new RectF(regionView.getDrawRegion()) : null;
    }

    @Override
    public void refresh() {
        if (asset != null) {
            final DocumentAsset gfx = asset;

            ((Rasterizable) gfx).updateBitmap();
            applyMatrix(this, asset.getMatrix());
        }

        if (!renderOnDemand) {
            requestRender();
        }
    }

    @Override
    public void bindAsset() {
        // This ID keys every job this view enqueues on the scheduler, in loadContent and recycle.
        // The asset must be a CanonicalAsset.
        String UID = ((CanonicalAsset)asset).getCanonicalUniqueID();
        renderer.uniqueId = UID;
        super.bindAsset();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!renderOnDemand) {
            if (renderer.dirtyRect.isEmpty())
                requestRender();
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);

        if (!renderOnDemand) {
            requestRender();
        }
    }

    @Override
    public void recycle() {
        if (asset != null) {
            BaseRenderSource source = renderer.source;
            if (source != null) {
                // The source is detached at once, but its release is queued under this view's ID
                // alongside its other jobs. The scheduler must be a RenderQueue, or the cast
                // throws.
                RefCountedRenderSource refCounted = (RefCountedRenderSource) source;
                renderer.source = null;
                // Release the old source through the scheduler
                ((RenderQueue) renderer.scheduler).enqueue(renderer.uniqueId, refCounted::release);
            }
        }
        super.recycle();
    }

    public final Renderer<RenderSource> createRenderer() {
        // The render source takes this view in both of its arguments; results are delivered
        // through a Handler on the main looper.
        PuppetRenderSource source = new PuppetRenderSource(this, this);
        return new Renderer<RenderSource>(source, new Handler(Looper.getMainLooper()),
                new RenderCache());
    }

    @Override
    public boolean loadContent(PuppetRequest request) {
        // Built from the request data and the document's renderMode, so the asset must be a
        // Document.
        RenderSource renderSource = new RenderSource(request.data,
                ((Document) asset).renderMode);

        boolean retValue = false;

        if (request.isValid()) {
            RenderSource source = renderer.source;

            // If the new source equals the current one, nothing is swapped, retValue stays false
            // and no render is requested.
            if (!renderSource.equals(source)) {
                // Retain the new source before it becomes the current one
                renderSource.refCount.incrementAndGet();

                renderer.source = renderSource;
                ((RenderQueue) renderer.scheduler).enqueue(renderer.uniqueId, () -> renderer.onSourceChanged());
                if (source != null) {
                    RefCountedRenderSource oldSource = (RefCountedRenderSource) source;
                    ((RenderQueue) renderer.scheduler).enqueue(renderer.uniqueId, oldSource::release);
                }

                retValue = true;
            }

            if (!hasIcon) {
                float w = getWidth();
                float h = getHeight();

                // The preview keeps the view's aspect ratio with its longer side at 100: a 200x100
                // view gives ratio 2 and size (100, 50), while a 100x200 view gives ratio 0.5 and
                // size (50, 100).
                final float ratio = w / h;

                float s = 100f; //max size
                PointF size = new PointF(ratio > 1f ? s : ratio * s, ratio > 1f ? s / ratio : s);

                renderer.renderPreview(size, new RenderListener() {
                    @Override
                    public void onRendered(RectF rect, RenderResult.Base baseResult) {
                        RenderResult.BitmapResult result = ((RenderResult.BitmapResult)baseResult);
                        Bitmap bitmap = result != null ? result.bitmap : null;
                        if (bitmap != null) {
                            // The preview goes to the image through setImageBitmap, not to
                            // regionView.
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }

            // re-render only if this source is different from before
            if (retValue && !renderOnDemand) {
                requestRender();
            }
        }

        return retValue;
    }

    public final void requestRender(){
        // A null callback leaves the region's onDrawn empty, so nothing is reported after the
        // draw.
        renderer.requestRender(new RenderCallback(null));
    }

    @Override
    public boolean loadIcon(PuppetRequest request) {
        // hasIcon records whether applyIcon succeeded, which later suppresses the preview in
        // loadContent.
        hasIcon = applyIcon(request, 2131231322);
        return hasIcon;
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        regionView = new RegionDrawnBitmapView(context);
        // regionView exists only after init, and getAlreadyVisibleLocalRect dereferences it.
        this.addView(this.regionView);
    }

    @Override
    public RenderSource getRenderSource() {
        return renderer.source;
    }

    @Override
    public void setRenderSource(RenderSource source) {
        // Unlike loadContent, this assigns the source without changing reference counts or
        // queueing onSourceChanged.
        renderer.source = source;
    }

    @Override
    public void setRenderOnDemand(boolean renderOnDemand) {
        String message = "setRenderOnDemand " + renderOnDemand;

        if (renderOnDemand != this.renderOnDemand) {
            // Switching modes resets dirtyRect and offset, so the next render starts with an empty
            // dirty area at zero offset.
            renderer.dirtyRect.setEmpty();
            renderer.offset.set(0f, 0f);
        }

        this.renderOnDemand = renderOnDemand;
    }

    @Override
    public void setRenderScheduler(RenderScheduler renderScheduler) {
        renderer.scheduler = renderScheduler;
    }


    @Override
    public void render(RenderSourceHolder.Callback callback) {
        // When the viewport size fails isValidSize, no render runs and the callback completes at
        // once so the caller is not left waiting.
        boolean hasValidDimensions = renderer.isValidSize(renderer.target.getViewportWidth(), renderer.target.getViewportHeight());

        if (hasValidDimensions) {
            renderer.render(new RenderCallback(callback), false);
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Bridges renderer results to regionView and to an optional RenderSourceHolder callback.
     */
    private class RenderCallback implements RenderListener {

        public final RenderSourceHolder.Callback callback;

        public RenderCallback(RenderSourceHolder.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onRendered(RectF rect, RenderResult.Base baseResult) {
            RenderResult.BitmapResult result = ((RenderResult.BitmapResult)baseResult);
            Bitmap bitmap = result != null ? result.bitmap : null;

            // No bitmap means nothing to show, so completion is reported immediately.
            if (bitmap == null) {
                if (callback != null) {
                    callback.onComplete();
                }
                return;
            }

            // Completion is deferred until regionView first draws the bitmap, then posted to this
            // view so it runs after that draw pass.
            RegionDrawnBitmapView.BitmapRegion region = new RegionDrawnBitmapView.BitmapRegion(bitmap, rect, Color.GREEN, callback == null ? null : new Runnable() {
                @Override
                public void run() {
                    DocumentPuppetView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    });
                }
            });

            if (asset != null) {
                // The icon is cleared before the rendered bitmap is shown; if the asset was
                // unbound meanwhile, the result is not shown and completion is reported directly.
                setIcon(null);
                regionView.setBitmap(region);
            } else if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
