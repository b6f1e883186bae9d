/*
 * A four-tab bar for choosing an export type: video, image, pdf or project. Each constructor sets
 * Video as the current type, then initViews inflates the layout and caches each tab's icon, label
 * and underline. A tab click runs onClick, which moves the selection, restyles the tabs through
 * highlightTab and stores the matching ExportType. It then updates an ExportDialog registered as
 * DiscoverTabChosenListener and finally reports the type to the TypeSelectionListener. Registering
 * the dialog listener clicks the video tab in code, so the dialog is set up as soon as it is
 * attached.
 */
package com.evnenor.gui.views;

import com.evnenor.cloudservices.projectExporter.ExportType;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import destinations.LocalExportDestination;

import access.AccessManager;

import dialogs.ExportDialog;

public class ExportTypeBarView extends LinearLayout implements View.OnClickListener {
    /**
     * The last clicked tab, kept so its selected state can be cleared on the next click.
     */
    public View selectedView;
    public ExportType currentType;
    public TypeSelectionListener listener;
    public ImageView videoImage;
    public ImageView pdfImage;
    public ImageView imageTypeImage;
    public ImageView projectImage;
    public TextView videoText;
    public TextView pdfText;
    public TextView imageText;
    public TextView projectText;
    public View videoLine;
    public View pdfLine;
    public View imageLine;
    public View projectLine;
    /**
     * Color for every tab that is not highlighted; set once in initViews.
     */
    public int inactiveColor;
    /**
     * Only ever used as an ExportDialog; onClick casts it to that class.
     */
    public DiscoverTabChosenListener discoverTabChosenListener;

    public interface DiscoverTabChosenListener {
    }

    public interface TypeSelectionListener {
        void onTypeSelected(ExportType type);
    }

    public ExportTypeBarView(Context context) {
        super(context);
        this.currentType = ExportType.Video;
        initViews();
    }

    /**
     * The layout is inflated without attaching and then added, so the inflated root becomes this
     * bar's child; the four tab containers get this view as their click listener.
     */
    public final void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.export_type_bar, this, false));
        findViewById(R.id.export_type_bar_video).setOnClickListener(this);
        findViewById(R.id.export_type_bar_image).setOnClickListener(this);
        findViewById(R.id.export_type_bar_pdf).setOnClickListener(this);
        findViewById(R.id.export_type_bar_project).setOnClickListener(this);
        this.videoImage = (ImageView) findViewById(R.id.export_type_bar_video_img);
        this.pdfImage = (ImageView) findViewById(R.id.export_type_bar_pdf_img);
        this.imageTypeImage = (ImageView) findViewById(R.id.export_type_bar_image_img);
        this.projectImage = (ImageView) findViewById(R.id.export_type_bar_project_img);
        this.videoText = (TextView) findViewById(R.id.export_type_bar_video_tv);
        this.pdfText = (TextView) findViewById(R.id.export_type_bar_pdf_tv);
        this.imageText = (TextView) findViewById(R.id.export_type_bar_image_tv);
        this.projectText = (TextView) findViewById(R.id.export_type_bar_project_tv);
        this.videoLine = findViewById(R.id.export_type_bar_video_line);
        this.pdfLine = findViewById(R.id.export_type_bar_pdf_line);
        this.imageLine = findViewById(R.id.export_type_bar_image_line);
        this.projectLine = findViewById(R.id.export_type_bar_project_line);
        this.inactiveColor = v0.a.b(getContext(), R.color.export_popup_tabs_border_color);
    }

    /**
     * All four tabs are reset to the inactive look first, so exactly one tab ends up highlighted.
     * Underlines use 4 (View.INVISIBLE) so they keep their space, and the chosen one gets 0
     * (View.VISIBLE).
     */
    public final void highlightTab(ImageView imageView, TextView textView, View view2) {
        this.videoImage.getDrawable().setColorFilter(this.inactiveColor, PorterDuff.Mode.SRC_ATOP);
        this.pdfImage.getDrawable().setColorFilter(this.inactiveColor, PorterDuff.Mode.SRC_ATOP);
        this.imageTypeImage.getDrawable().setColorFilter(this.inactiveColor, PorterDuff.Mode.SRC_ATOP);
        this.projectImage.getDrawable().setColorFilter(this.inactiveColor, PorterDuff.Mode.SRC_ATOP);
        this.videoText.setTextColor(this.inactiveColor);
        this.pdfText.setTextColor(this.inactiveColor);
        this.imageText.setTextColor(this.inactiveColor);
        this.projectText.setTextColor(this.inactiveColor);
        this.videoLine.setVisibility(4);
        this.pdfLine.setVisibility(4);
        this.imageLine.setVisibility(4);
        this.projectLine.setVisibility(4);
        int color = v0.a.b(getContext(), R.color.button_pressed_color);
        imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        textView.setTextColor(color);
        view2.setVisibility(0);
    }

    public ExportType getCurrentType() {
        return this.currentType;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The previous tab is deselected before the new one is marked, so only one tab carries the
        // selected state.
        View view2 = this.selectedView;
        if (view2 != null) {
            view2.setSelected(false);
        }
        view.setSelected(true);
        this.selectedView = view;
        int id = view.getId();
        // Any id other than the four tabs falls through to the innermost branch and is treated as
        // Video.
        if (id != R.id.export_type_bar_video) {
            if (id != R.id.export_type_bar_image) {
                if (id != R.id.export_type_bar_pdf) {
                    if (id != R.id.export_type_bar_project) {
                        highlightTab(this.videoImage, this.videoText, this.videoLine);
                        this.currentType = ExportType.Video;
                    } else {
                        highlightTab(this.projectImage, this.projectText, this.projectLine);
                        this.currentType = ExportType.Project;
                    }
                } else {
                    highlightTab(this.pdfImage, this.pdfText, this.pdfLine);
                    this.currentType = ExportType.Pdf;
                }
            } else {
                highlightTab(this.imageTypeImage, this.imageText, this.imageLine);
                this.currentType = ExportType.Image;
            }
        } else {
            highlightTab(this.videoImage, this.videoText, this.videoLine);
            this.currentType = ExportType.Video;
        }
        DiscoverTabChosenListener discoverTabChosenListener = this.discoverTabChosenListener;
        if (discoverTabChosenListener != null) {
            ExportDialog exportDialog = (ExportDialog) discoverTabChosenListener;
            // The discover view follows the dialog's flag, while the export settings view is shown
            // on every tab change.
            if (exportDialog.showDiscoverView) {
                exportDialog.discoverView.setVisibility(0);
            } else {
                exportDialog.discoverView.setVisibility(8);
            }
            exportDialog.exportSettingsView.setVisibility(0);
            // The flag is cleared before reload runs, so a reload happens at most once per time
            // the flag is set.
            if (exportDialog.needsReload) {
                exportDialog.needsReload = false;
                exportDialog.reload();
            }
            // Because && binds tighter than ||, this reads (not local and no access) or forced.
            // Example: a non-local destination with access granted and no forced restriction gives
            // false, so the dialog is unrestricted.
            if (!(exportDialog.exportDestination instanceof LocalExportDestination) && !AccessManager.getInstance().hasAccess(exportDialog.getContext()) || exportDialog.restrictionForced) {
                exportDialog.setRestricted(true);
            } else {
                exportDialog.setRestricted(false);
            }
        }
        // The type listener is notified last, after the dialog has already been updated for the
        // new type.
        TypeSelectionListener typeSelectionListener = this.listener;
        if (typeSelectionListener != null) {
            typeSelectionListener.onTypeSelected(this.currentType);
        }
    }

    /**
     * performClick runs onClick at once for the video tab. Set the type listener first if it
     * should receive this initial Video selection.
     */
    public void setDiscoverTabChosenListener(DiscoverTabChosenListener discoverTabChosenListener) {
        this.discoverTabChosenListener = discoverTabChosenListener;
        View videoTab = findViewById(R.id.export_type_bar_video);
        this.selectedView = videoTab;
        videoTab.performClick();
    }

    public void setListener(TypeSelectionListener typeSelectionListener) {
        this.listener = typeSelectionListener;
    }

    /**
     * Same setup as the one-argument constructor; also used for inflation from XML.
     */
    public ExportTypeBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.currentType = ExportType.Video;
        initViews();
    }

    public ExportTypeBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.currentType = ExportType.Video;
        initViews();
    }
}
