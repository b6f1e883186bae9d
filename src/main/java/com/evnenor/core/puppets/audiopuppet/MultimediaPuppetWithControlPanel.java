/*
 * Creates, places and removes the floating control panel of a multimedia puppet inside the
 * activity's root RelativeLayout. showControlPanel inflates either the media panel with its play
 * button or the camera panel, inserts it just below the static toolbar, and positions it. If the
 * extended controls are visible, positionPanel centres the panel under the puppet and keeps it
 * inside the screen; otherwise it lines the play button up with the puppet's bottom-left corner.
 * updatePanelVisibility and togglePanelVisibility switch between these two modes, attachPanel
 * inflates the panel again in place, and release removes it and drops every reference. Most
 * methods do nothing until panelView has been set.
 */
package com.evnenor.core.puppets.audiopuppet;

import A2.PlayButtonClickListener;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaPuppetWithControlPanel;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetRecordControl;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.gui.MultimediaPuppetControlView;
import com.evnenor.gui.VideoPuppetCameraControlView;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;

import java.util.ArrayList;
import java.util.List;

public class MultimediaPuppetWithControlPanel implements IMultimediaPuppetWithControlPanel {

    public Context context = ActivityInterfaceProvider.getInstance().getContext();

    /**
     * Panel size in pixels from the control panel dimension resources; it is only set by
     * showControlPanel, and showPanel reads it.
     */
    public MCSize size;
    public IMultimediaGraphicPuppet puppet;
    /**
     * Screen rectangle that positionPanel clamps the panel into; it is rebuilt from the current
     * screen size on each positioning.
     */
    public RectF bounds = null;

    public View panelView = null;
    public View extendedControlView = null;
    public View playButton = null;

    public MultimediaPuppetWithControlPanel(IMultimediaGraphicPuppet puppet) {
        this.puppet = puppet;
        MCSize size = DeviceUtility.getScreenSize();
        bounds = new RectF(0, 0, size.mWidth, size.mHeight);
    }

    @Override
    public void showPanel() {
        if (panelView != null) {
            // Uses the panel width stored by showControlPanel as the width to centre.
            positionPanel((int) size.mWidth);
        }
    }

    @Override
    public boolean isPanelVisible() {
        return extendedControlView != null && extendedControlView.getVisibility() == View.VISIBLE;
    }

    public void positionPanel(int width) {
        // Update bounds to the current screen size
        MCSize size = DeviceUtility.getScreenSize();
        bounds = new RectF(0, 0, size.mWidth, size.mHeight);

        if (extendedControlView != null && extendedControlView.getVisibility() == View.VISIBLE) {
            PointF pos = positionForPanel(width);

            if (pos != null) {
                //normalize position inside bounds
                View view = panelView;
                // Clamps each axis in turn; for example, with a 1080-pixel-wide screen and a
                // 400-pixel panel, pos.x = 900 becomes 680 so the right edge stays on screen.
                if (pos.x < bounds.left) {
                    pos.x = bounds.left;
                }
                if ((pos.x + view.getWidth()) > bounds.right) {
                    pos.x = bounds.right - view.getWidth();
                }

                if (pos.y < bounds.top) {
                    pos.y = bounds.top;
                }
                if ((pos.y + view.getHeight()) > bounds.bottom) {
                    pos.y = bounds.bottom - view.getHeight();
                }

                panelView.setTranslationX(pos.x);
                panelView.setTranslationY(pos.y);
            }

        } else if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
            // A width and height of 0 mean the button has not been laid out yet, so aligning now
            // would offset it by nothing.
            if (playButton.getWidth() == 0 && playButton.getHeight() == 0) {
                // we will call alignWithPuppet() when height and width of PlayButton will be known
                final View button = playButton;
                button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so it aligns only once, and it checks puppet
                        // and playButton because release may have cleared them by the time layout
                        // happens.
                        button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (puppet != null && playButton != null) {
                            alignWithPuppet();
                        }
                    }
                });
            } else {
                alignWithPuppet();
            }

        }
    }

    public void updatePanelVisibility(int visibility, boolean force) {
        // True when the extended controls are being shown; in that case the panel gets its rounded
        // background and the play button is hidden.
        boolean shouldHide = visibility == View.VISIBLE ? true : false;

        if (panelView != null) {
            if (shouldHide) {
                panelView.setBackgroundResource(R.drawable.rounded_background);
            } else {
                panelView.setBackground(null);
            }
        }

        if (extendedControlView != null && extendedControlView.getVisibility() != visibility) {
            extendedControlView.setVisibility(visibility);
        }

        if (playButton != null) {
            boolean playing = puppet.getState() == MultimediaState.MultimediaStatePlaying;
            // The play button shows only when the extended controls are hidden, the media is not
            // playing, and force is false.
            playButton.setVisibility(shouldHide || playing || force ? View.INVISIBLE : View.VISIBLE);
        }

        // Positions the panel again for the new mode.
        showPanel();
    }

    /**
     * Stops the puppet's media.
     */
    @Override
    public void stop() {
        puppet.stop();
    }

    public void togglePanelVisibility() {
        if (extendedControlView != null) {
            // Flips between VISIBLE and INVISIBLE and applies the new value without forcing the
            // play button hidden.
            int newVisibility = extendedControlView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
            updatePanelVisibility(newVisibility, false);
        }
    }

    public void release() {
        // The panel is taken out of the root layout before the references are cleared; panelView
        // keeps its reference.
        ViewGroup root = ((ViewGroup) ActivityInterfaceProvider.getInstance().findViewById(R.id.ui_root_layout));
        if (root != null && panelView != null) {
            root.removeView(panelView);
        }

        context = null;
        bounds = null;
        size = null;
        puppet = null;
        extendedControlView = null;
        playButton = null;
    }

    public void setupPlayButton(int visibility) {
        if (panelView != null) {
            playButton = panelView.findViewById(R.id.simple_play_button);
            // The click is routed through PlayButtonClickListener with code 23.
            playButton.setOnClickListener(new PlayButtonClickListener(this, 23));
            playButton.setVisibility(visibility);
            TooltipCompat.setTooltip(playButton, context.getString(R.string.common_message_play));
        }
    }

    public void attachPanel() {
        if (panelView != null) {
            RelativeLayout rootLayout = (RelativeLayout) ActivityInterfaceProvider.getInstance().findViewById(R.id.ui_root_layout);

            // The panel is placed by its position relative to the static toolbar, and nothing is
            // rebuilt when that toolbar is not in the layout.
            int indexForCustomToolbar = rootLayout.indexOfChild(rootLayout.findViewById(R.id.animation_screen_toolbar_static));
            if (indexForCustomToolbar > -1) {
                // The translation is saved before the old view is removed so that the new panel
                // appears in the same place.
                float x = panelView.getTranslationX();
                float y = panelView.getTranslationY();
                rootLayout.removeView(panelView);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                panelView = inflater.inflate(R.layout.video_puppet_controlpanel, rootLayout, false);
                extendedControlView = panelView.findViewById(R.id.extended_control_view);

                ((MultimediaPuppetControlView) extendedControlView).setPuppet(puppet);

                // The new play button starts hidden, whatever its visibility was on the old panel.
                setupPlayButton(View.INVISIBLE);

                RelativeLayout.LayoutParams playerParams =
                        new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.videopuppet_control_panel_width), context.getResources().getDimensionPixelSize(R.dimen.videopuppet_control_panel_height));

                playerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                playerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                // Inserting at the index before the toolbar keeps the panel under it; if the
                // toolbar is child 0 the index is -1, which ViewGroup.addView treats as appending
                // at the end.
                rootLayout.addView(panelView, indexForCustomToolbar - 1, playerParams);
                panelView.setTranslationX(x);
                panelView.setTranslationY(y);
            }
        }
    }

    // Centers a panel of the given width horizontally below the puppet's lowest point
    private PointF positionForPanel(int width) {
        if (extendedControlView == null) {
            return null;
        }

        PointF ret = new PointF(0, 0);

        // Expects at least one snapshot point, since the first point seeds the minimum and
        // maximum.
        ArrayList<MCPoint> snapshots = puppet.getSnapshots2();

        float topLeftX = snapshots.get(0).mX;
        float bottomRightX = snapshots.get(0).mX;
        float maxY = snapshots.get(0).mY;

        for(MCPoint pt : snapshots) {
            if(pt.mX < topLeftX) {
                topLeftX = pt.mX;
            }
            if(pt.mX > bottomRightX) {
                bottomRightX = pt.mX;
            }
            if(pt.mY > maxY) {
                maxY = pt.mY;
            }
        }

        // For example, points with x from 100 to 300 and a width of 200 give x = 200 - 100 = 100,
        // and y is the lowest point of the puppet.
        ret.x = (topLeftX + bottomRightX)*0.5f - width / 2.0f;
        ret.y = maxY;

        return ret;
    }

    public void alignWithPuppet() {
        View puppetView = puppet.getView();

        // The bottom-left corner of the puppet view, in the view's own coordinates.
        PointF newPosition = new PointF(0f, puppetView.getHeight());

        EE4AMatrix matrix = new EE4AMatrix(puppetView.getMatrix());

        // Maps the corner through the view's transform matrix so that it follows the puppet's
        // translation, rotation and scale.
        MatrixHelperKt.mapPoint(matrix.getMatrix(), newPosition);

        // Shifts the point by half the play button's size so the button is centred on the puppet's
        // corner.
        newPosition.offset((-playButton.getWidth()) / 2.0f, -playButton.getHeight() / 2.0f);

        panelView.setTranslationX(newPosition.x);
        panelView.setTranslationY(newPosition.y);
    }

    public void reportVideoInitError() {
        ErrorData errorData = new ErrorData(KnownError.VideoInitFailed);
        MapValueLookup.WorkspaceManager.reportError(errorData, errorData);
    }

    public void showControlPanel(MultimediaPuppetSource sourceType, boolean isMenuActionButtonPressed) {
        if (isMenuActionButtonPressed) {
            RelativeLayout rootLayout = (RelativeLayout) ActivityInterfaceProvider.getInstance().findViewById(R.id.ui_root_layout);

            int indexForCustomToolbar = rootLayout.indexOfChild(rootLayout.findViewById(R.id.animation_screen_toolbar_static));

            if (indexForCustomToolbar > -1) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The video and audio sources share one layout with a play button; the extended
                // controls start hidden, so the play button shows first.
                if (sourceType == MultimediaPuppetSource.MultimediaPuppetSourceVideo || sourceType == MultimediaPuppetSource.MultimediaPuppetSourceAudio) {
                    panelView = inflater.inflate(R.layout.video_puppet_controlpanel, rootLayout, false);
                    extendedControlView = panelView.findViewById(R.id.extended_control_view);

                    extendedControlView.setVisibility(View.INVISIBLE);
                    ((MultimediaPuppetControlView) extendedControlView).setPuppet(puppet);

                    setupPlayButton(View.VISIBLE);
                } else if (sourceType.equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera)) {
                    panelView = inflater.inflate(R.layout.video_puppet_camera_controlpanel, rootLayout, false);
                    // The camera layout is itself the extended control, and setupPlayButton is not
                    // called, so playButton is not set on this path.
                    extendedControlView = panelView;

                    ((VideoPuppetCameraControlView) extendedControlView).setVideoControl((IVideoPuppetRecordControl) puppet);
                }

                // panelView stays null here when the source matches none of the three branches,
                // and nothing is added.
                if (panelView != null) {
                    size = new MCSize(context.getResources().getDimensionPixelSize(R.dimen.videopuppet_control_panel_width),
                                      context.getResources().getDimensionPixelSize(R.dimen.videopuppet_control_panel_height));

                    RelativeLayout.LayoutParams playerParams =
                            new RelativeLayout.LayoutParams((int) size.mWidth, (int) size.mHeight);

                    playerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    playerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    rootLayout.addView(panelView, indexForCustomToolbar - 1, playerParams);
                    positionPanel((int) size.mWidth);
                }

            }
        } else {
            Slide slide = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
            // Counts the puppets listed under the IGraphicAudioPuppet key whose source is video,
            // to choose which error to report.
            List<IGraphicPuppet> videoList = (List<IGraphicPuppet>) (List) slide.mainCanvas.getAllGraphicPuppets().get(IGraphicAudioPuppet.class);

            int videoCount = 0;
            for (IGraphicPuppet puppet : videoList) {
                if (((IMultimediaGraphicPuppet) puppet).getSource().equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo)) {
                    videoCount++;
                }
            }

            // More than 3 video puppets report TooManyMediaPlayerInstances; otherwise the failure
            // is reported as VideoInitFailed.
            KnownError knownError = videoCount > 3 ? KnownError.TooManyMediaPlayerInstances : KnownError.VideoInitFailed;

            ErrorData errorData = new ErrorData(knownError);
            MapValueLookup.WorkspaceManager.reportError(errorData, errorData);
        }
    }
}
