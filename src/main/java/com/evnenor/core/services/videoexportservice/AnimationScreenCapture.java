/*
 * Produces a bitmap of a slide's view group for video export, briefly changing the live slide so
 * the capture shows what the export needs. captureAnimation hides visible placeholder puppet
 * views. It then inserts a BitmapRenderView holding a decoded video frame above each visible video
 * puppet. After capturing through ScreenCapture.captureView, it removes those overlays and shows
 * the placeholders again. These steps must run in this order on the main thread, since they change
 * the view hierarchy that the capture reads. captureScaled only adds the main-thread check before
 * delegating.
 */
package com.evnenor.core.services.videoexportservice;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.gui.ScrollableImageView;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.ViewMatrixExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class AnimationScreenCapture extends ScreenCapture
{

    /**
     * Selects how video puppets are drawn into the capture; only VideoPuppetCaptureFFMPEGBitmap
     * decodes a frame, and any other value leaves video puppets without an overlay.
     */
    public enum VideoPuppetCaptureMode
    {
        VideoPuppetCaptureFFMPEGBitmap,
        VideoPuppetCaptureModeInvalid
    }

    public static AnimationScreenCapture instance = null;
    private AnimationScreenCapture(){}

    /**
     * Lazily creates the single instance on first call; captureAnimation is static and does not
     * use it.
     */
    public static AnimationScreenCapture getInstance() {
        if (instance == null) {
            instance = new AnimationScreenCapture();
        }
        return instance;
    }

    public static Bitmap captureAnimation(SlideViewGroup slideViewGroup, VideoPuppetCaptureMode mode)
    {
        // View visibility and view-group children are changed below, which must happen on the main
        // thread.
        DebugExceptionsUtility.assertOnMainThread();

        // Collects every overlay added below so each can be removed from the slide after the
        // capture.
        ArrayList<ScrollableImageView> bitmapRenderViews = new ArrayList();

        // Hide placeholder puppets while the frame is captured
        ISlide selectedSlide = ActivityInterfaceProvider.getInstance().getSlide();
        List<IPlaceholderPuppet> placeholderPuppets = selectedSlide != null ? ((Slide) selectedSlide).getPuppetsOfType(IPlaceholderPuppet.class) : null;
        SlideViewGroup viewGroup = selectedSlide != null ? ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).viewGroup : null;

        if( placeholderPuppets != null && placeholderPuppets.size() > 0 && viewGroup != null)
        {
            for( IGraphicPuppet currentPuppet: placeholderPuppets)
            {
                // Only puppets that are ready and marked visible are hidden, and the restore loop
                // uses the same test, so it shows that same set again.
                if( currentPuppet.isReady2() && currentPuppet.getVisibilityState() == Visibility.Visible)
                {
                    currentPuppet.getView().setVisibility(View.INVISIBLE);
                }
            }
        }



        // Put a rendered frame bitmap above each visible video puppet
        selectedSlide = ActivityInterfaceProvider.getInstance().getSlide();
        List<IVideoPuppet> videoPuppets = selectedSlide != null ? ((Slide) selectedSlide).getPuppetsOfType(IVideoPuppet.class) : null;
        viewGroup = selectedSlide != null ? ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).viewGroup : null;

        if( videoPuppets != null && videoPuppets.size() > 0 && viewGroup != null)
        {
            for( IGraphicPuppet currentPuppet: videoPuppets)
            {
                if( currentPuppet.isReady2() && currentPuppet.getVisibilityState() == Visibility.Visible)
                {
                    Bitmap frameBitmap = null;
                    if( mode == VideoPuppetCaptureMode.VideoPuppetCaptureFFMPEGBitmap)
                    {
                        // The puppet's name is used as the video file path; a puppet without one
                        // gets no overlay.
                        String videoPath = currentPuppet.getName2();
                        if( videoPath == null )
                        {
                            continue;
                        }
                        IVideoPuppet videoPuppet = (IVideoPuppet) currentPuppet;
                        // Scales getDuration() by 1000 and truncates to int, so a duration of 2.5
                        // requests the frame at 2500.
                        float frameTime = (videoPuppet.getDuration() * 1000.0f);
                        frameBitmap = BitmapUtilsNativeWrapper.getFrameBitmap((int) frameTime, videoPath);

                        EE4AMatrix videoMatrix = videoPuppet.getVideoMatrix();
                        // The video matrix is applied only when it is present and not identity;
                        // otherwise the frame stays as decoded.
                        if( frameBitmap != null && videoMatrix != null && !videoMatrix.isIdentity() )
                        {
                            frameBitmap = BitmapUtility.applyMatrix(frameBitmap, videoMatrix);
                        }
                    }
                    if( frameBitmap != null )
                    {
                        BitmapRenderView bitmapRenderView = new BitmapRenderView(ActivityInterfaceProvider.getInstance().getContext());
                        bitmapRenderView.setScaleType(ImageView.ScaleType.FIT_XY);
                        bitmapRenderView.setImageBitmap(frameBitmap);
                        // Lays the overlay out at the puppet's size so FIT_XY stretches the frame
                        // to fill it; the puppet's matrix then positions it about the top-left
                        // pivot set by BitmapRenderView.
                        bitmapRenderView.layout(0,0,(int) currentPuppet.getSize().mWidth, (int) currentPuppet.getSize().mHeight);
                        ViewMatrixExtensionsKt.setViewMatrix(bitmapRenderView, currentPuppet.getMatrix2().getMatrix());

                        // Inserting at the puppet view's index plus one draws the overlay just
                        // above that puppet and below later siblings; if the view is not a child,
                        // indexOfChild returns -1 and the overlay goes to index 0.
                        int indexOfPuppetView = viewGroup.indexOfChild(currentPuppet.getView());
                        viewGroup.addView(bitmapRenderView,indexOfPuppetView+1 );
                        bitmapRenderViews.add(bitmapRenderView);

                    }
                }
            }
        }

        // The capture runs while the overlays are present and the placeholders are hidden;
        // everything after it undoes those changes.
        Bitmap bitmap = ScreenCapture.captureView(slideViewGroup);

        // Overlays are removed from the current slide's view group so they do not remain in the
        // live slide.
        viewGroup = ActivityInterfaceProvider.getInstance().getSlide() != null ? ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).viewGroup : null;
        if(bitmapRenderViews.size() > 0 && viewGroup != null)
        {
            for( View currentView : bitmapRenderViews)
            {
                viewGroup.removeView(currentView);
            }
        }
        selectedSlide = ActivityInterfaceProvider.getInstance().getSlide();
        placeholderPuppets = selectedSlide != null ? ((Slide) selectedSlide).getPuppetsOfType(IPlaceholderPuppet.class) : null;
        viewGroup = selectedSlide != null ? ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).viewGroup : null;

        if( placeholderPuppets != null && placeholderPuppets.size() > 0 && viewGroup != null)
        {
            for( IGraphicPuppet currentPuppet: placeholderPuppets)
            {
                if( currentPuppet.isReady2() && currentPuppet.getVisibilityState() == Visibility.Visible)
                {
                    currentPuppet.getView().setVisibility(View.VISIBLE);
                }
            }
        }

        return bitmap;

    }

    /**
     * Wraps the base capture with a main-thread assertion; final, so subclasses cannot drop the
     * check.
     */
    @Override
    public final Bitmap captureScaled(View v, float scaleX, float scaleY) {
        DebugExceptionsUtility.assertOnMainThread();
        return super.captureScaled(v, scaleX, scaleY);
    }
}
