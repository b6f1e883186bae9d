/*
 * Creates and caches one view per graphic puppet, keyed by the puppet's canonical unique ID.
 * createView returns a cached view when there is one. Only when no view is cached and shouldCreate
 * is true does it pick a view class from the puppet's interface, set up async rendering and
 * resampling, bind the puppet and store the view. renderSourceCache calls back into createView
 * with false, so it can only see views that already exist. No new view is built while activity is
 * null.
 */
package com.evnenor.core;


import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDocumentPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;
import com.evnenor.core.puppets.interfaces.IModel3DPuppet;
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet;
import com.evnenor.core.puppets.interfaces.INewImagePuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.types.MCSize;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.puppets.AssetGraphicPuppetBaseView;
import com.evnenor.gui.puppets.AsyncRenderablePuppetView;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;
import com.evnenor.gui.puppets.Model3DPuppetView;
import com.evnenor.gui.puppets.PlaceholderPuppetView;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;
import com.evnenor.gui.puppets.drawing.DrawingPuppetView;
import com.evnenor.gui.puppets.eraser.EraserOverlayManager;
import com.evnenor.gui.puppets.eraser.EraserPuppetView;
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;
import com.evnenor.gui.puppets.rendering.IResamplableView;
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache;
import com.evnenor.gui.puppets.rendering.scheduling.RenderScheduler;
import com.evnenor.gui.puppets.webpuppet.WebPuppetView;
import com.evnenor.lowmemorymanagement.LowMemoryManagementViewModel;
import com.evnenor.tools.equationtool.EquationPuppetView;
import com.evnenor.tools.shapetool.views.ShapePuppetView;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.interfaces.ITextContextViewModel;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.TextContextViewModel;
import com.evnenor.gui.puppets.TextPuppetView;
import com.evnenor.tools.webpuppettool.EditWebPuppetViewModel;
import com.evnenor.tools.webpuppettool.IEditWebPuppetViewModel;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;

import java.util.HashMap;
import java.util.concurrent.Executors;
import kotlin.Unit;

public class PuppetsViewsProvider implements IPuppetsViewsProvider
{
    /**
     * Must be set before createView can build views; text, web and resamplable views also cast it
     * to FragmentActivity.
     */
    public Activity activity;

    // created views by puppet unique ID
    public final HashMap viewCache = new HashMap();

    /**
     * Render scheduler to schedule async image load for renderable image/document puppet views
     */
    public final RenderScheduler renderScheduler = new RenderScheduler();

    /**
     * Asset source factory
     */
    public final AssetSourceFactory assetSourceFactory;

    /**
     * Render source cache to get available shared images
     */
    public final RenderSourceCache renderSourceCache;

    /**
     * Eraser overlay manager
     */
    public EraserOverlayManager eraserOverlayManager;

    /**
     * The pool uses at least two threads: one core gives 2, eight cores give 8. All
     * async-renderable views share this scheduler.
     */
    public PuppetsViewsProvider()
    {
        // create render scheduler with specific number of workers
        final int numCores = Math.max(Runtime.getRuntime().availableProcessors(), 2);
        this.renderScheduler.executor = Executors.newScheduledThreadPool
        (
            numCores,
            Executors.defaultThreadFactory()
        );

        this.assetSourceFactory = new AssetSourceFactory();

        this.renderSourceCache = new RenderSourceCache();
        // Passes false so that cache lookups from the render source cache never create views.
        this.renderSourceCache.viewsProvider = puppet -> this.createView(puppet, false);
    }

    /**
     * The instanceof checks run in order, so a puppet that implements several of these interfaces
     * gets the first matching view class: image and document come first, shape comes last. A
     * puppet of an unlisted type leaves the result null, and nothing is cached for it.
     */
    public final GraphicPuppetBaseView createView(IGraphicPuppet puppet, boolean shouldCreate)
    {
        String canonicalUniqueID = puppet.getCanonicalUniqueID();
        GraphicPuppetBaseView result = getCachedView(canonicalUniqueID);

        if (result == null && shouldCreate)
        {
            Activity activity = this.activity;
            AssetSourceFactory assetSourceFactory = this.assetSourceFactory;

            if (activity != null)
            {
                if (puppet instanceof INewImagePuppet || puppet instanceof IDocumentPuppet)
                {
                    result = new AsyncRenderablePuppetView<>(activity);
                }
                else if (puppet instanceof IEquationPuppet)
                {
                    result = new EquationPuppetView<>(activity);
                }
                else if (puppet instanceof IPlaceholderPuppet)
                {
                    result = new PlaceholderPuppetView<>(activity);
                }
                else if (puppet instanceof ITextPuppet)
                {
                    // text font is resolved against the current project's font
                    IRichTextToolViewModel richTextToolViewModel = new ViewModelProvider
                    (
                        (FragmentActivity)activity,
                        ViewModelFactory.getInstance()
                    ).get(RichTextToolViewModel.class);

                    ITextContextViewModel textContextViewModel = new ViewModelProvider
                    (
                        (FragmentActivity)activity,
                        ViewModelFactory.getInstance()
                    ).get(TextContextViewModel.class);

                    TextPuppetView textPuppetView = new TextPuppetView<>(activity, richTextToolViewModel, textContextViewModel);

                    ITextPuppet textPuppet = (ITextPuppet)puppet;
                    // The text type is resolved against the font of the current project's
                    // template.
                    MCFont projectFont = new MCFont(((Project)ActivityInterfaceProvider.getInstance().getProject()).template.getTextFont());
                    textPuppetView.applyFont(TextToolUtility.INSTANCE.resolveFont(textPuppet.getTextType(), projectFont));

                    result = textPuppetView;
                }
                else if (puppet instanceof IEraserPuppet)
                {
                    result = new EraserPuppetView(activity);
                }
                else if (puppet instanceof IDrawingPuppet)
                {
                    result = new DrawingPuppetView<>(activity);
                }
                else if (puppet instanceof IWebPuppet)
                {
                    IEditWebPuppetViewModel editWebPuppetViewModel = new ViewModelProvider
                    (
                    (FragmentActivity)activity,
                        ViewModelFactory.getInstance()
                    ).get(EditWebPuppetViewModel.class);

                    WebPuppetView view = new WebPuppetView(activity);
                    view.setEditWebPuppetViewModel(editWebPuppetViewModel);

                    result = view;
                }
                else if (puppet instanceof IModel3DPuppet)
                {
                    result = new Model3DPuppetView<>(activity);
                }
                else if (puppet instanceof IShapePuppet)
                {
                    result = new ShapePuppetView<>(activity);
                }

                // Only AssetGraphicPuppetBaseView subclasses receive the asset source factory.
                if (result instanceof AssetGraphicPuppetBaseView)
                {
                    ((AssetGraphicPuppetBaseView)result).setAssetSourceFactory(assetSourceFactory);
                }
            }

            if (result instanceof IAsyncRenderableView)
            {
                IAsyncRenderableView asyncRenderableView = (IAsyncRenderableView)result;
                // configure render scheduler
                asyncRenderableView.setRenderScheduler(this.renderScheduler);
                // configure render source cache
                asyncRenderableView.setRenderSourceCache(this.renderSourceCache);
                // configure max visible dimensions
                MCSize screenSize = DeviceUtility.getScreenSize();
                // Uses the longer screen side so the limit holds in either orientation; for
                // example, 1080x1920 gives 1920.
                asyncRenderableView.setMaxVisibleWidth(Math.max(screenSize.mWidth, screenSize.mHeight));
            }

            if (result instanceof IResamplableView)
            {
                IResamplableView resamplableView = (IResamplableView)result;
                LowMemoryManagementViewModel lowMemoryManagementViewModel = new ViewModelProvider((FragmentActivity)this.activity).get(LowMemoryManagementViewModel.class);

                // The memory level can be null when nothing has been published yet; it then falls
                // back to 1.
                Integer resampleDivider = lowMemoryManagementViewModel.getMemoryLevel().getValue();
                if (resampleDivider == null)
                {
                    resampleDivider = 1;
                }

                // provide resample factor to current view
                resamplableView.resample(resampleDivider, (resampleEvent) -> {
                    // The callback ignores the event and returns Unit, as the Kotlin function type
                    // requires.
                    return Unit.INSTANCE;
                });
            }

            // bind puppet to view
            if (result != null)
            {
                // The cast needs every puppet that gets a view to also implement
                // INewGraphicPuppet.
                result.bindPuppet((INewGraphicPuppet)puppet);
            }

            if (canonicalUniqueID != null && result != null)
            {
                // An existing entry is never overwritten, so the first view stored for an ID
                // stays. Puppets with a null ID are never cached and get a new view on each
                // creating call.
                if (this.viewCache.get(canonicalUniqueID) == null)
                {
                    this.viewCache.put(canonicalUniqueID, result);
                }
            }
        }

        return result;
    }

    /**
     * Returns null when no view is stored under the key.
     */
    public final GraphicPuppetBaseView getCachedView(String key)
    {
        return (GraphicPuppetBaseView)this.viewCache.get(key);
    }
}
