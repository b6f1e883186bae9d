/*
 * A full-screen dialog for editing one image with crop, lasso, instant alpha, rotate and undo
 * tools. The image, its mask bitmap, its transform matrix and an undo stack live in the editor
 * view, and this class changes them directly. One click handler runs a small state machine over
 * the active tool: confirm applies the tool, and with no tool active it finishes. Finishing hands
 * the view model either the original file path or a temporary PNG, together with the result
 * matrix, and then dismisses the dialog. The arguments packed by showEditor are read back in
 * onCreateView, which also wires every toolbar button to the click handler.
 */
package com.evnenor.tools.imageeditor.views;

import layoutlisteners.BoundariesLayoutListener;

import insetlisteners.InsetsListener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.tools.imageeditor.ImageEditorUndoObject;
import com.evnenor.tools.imageeditor.ImageEditorViewModel;
import com.evnenor.tools.imageeditor.ImageResult;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.UriUtility;

import backgroundtasks.RunnableCallback;

import java.io.File;

import observers.RenderStateListener;

/**
 * Acts as the single click listener for every toolbar button, so onClick tells them apart by view
 * id.
 */
public class ImageEditorDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * The tool in use. NONE means confirm finishes editing and cancel closes the dialog; every
     * other value means confirm applies that tool and cancel leaves it.
     */
    public enum Mode
    {
        CROP,
        LASSO,
        INSTANT_ALPHA,
        NONE,
    }

    public ImageView cropButton;
    public ImageView lassoButton;
    public ImageView undoButton;
    public ImageView rotateButton;
    public ImageView instantAlphaButton;

    /**
     * Its text doubles as a mode indicator: it reads apply while a tool is pending and done when
     * confirm will finish the edit.
     */
    public TextView confirmButton;
    public TextView makeTransparentText;

    public View rootView;
    public View progressBar;

    /**
     * Holds the source and mask bitmaps, the transform, the crop and lasso state, the hit polygon
     * and the undo stack that onClick reads and changes.
     */
    public EditorView editorView;
    public InstantAlphaView instantAlphaView;

    /**
     * Read from the arguments in onCreateView; resolved to a file path only when the result bitmap
     * is the original one.
     */
    public Uri imageUri;

    public ImageEditorViewModel viewModel;

    public Mode mode = Mode.NONE;
    /**
     * Compared by reference, not by content, with the editor's result bitmap to decide whether the
     * original file can be reused.
     */
    public Bitmap originalBitmap;

    /**
     * Rotates about the origin; createBitmap then shifts the result into its new bounds, so
     * rotating a 200x100 bitmap by 90 gives a 100x200 one, with filtering turned on. The input is
     * recycled, so the caller must not touch bitmapOrg afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmapOrg, int rotationAmount)
    {
        EE4AMatrix matrix = new EE4AMatrix();
        matrix.postRotate(rotationAmount);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix.getMatrix(), true);
        bitmapOrg.recycle();

        return rotatedBitmap;
    }

    /**
     * The bundle keys here, including the spelling "BoundriesSize", must match the ones
     * onCreateView reads. The dialog uses a full-screen theme with no title and is shown without a
     * tag.
     */
    public static void showEditor(FragmentManager fragmentManager, Uri imageUri, Class viewModelClass, PointF bounds)
    {
        final ImageEditorDialog dialog = new ImageEditorDialog();
        final Bundle arg = new Bundle();
        arg.putSerializable("ViewModel", viewModelClass);
        arg.putParcelable("BoundriesSize", bounds);
        arg.putParcelable("ImageUri", imageUri);
        dialog.setArguments(arg);
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(fragmentManager, null);
    }

    /**
     * Copies the editor's initial bitmap, a new matrix built from the result matrix, and the
     * mapped corner points into the overlay, so it draws the image exactly where the editor shows
     * it. Clearing the last filling data stops an earlier fill from carrying into this session.
     */
    public final void setupInstantAlphaView()
    {
        setInstantAlphaVisibility(true);
        instantAlphaView.setInitialBitmap(editorView.getInitialBitmap());
        instantAlphaView.setLastFillingData(null);
        instantAlphaView.setBitmapMatrix(new EE4AMatrix(editorView.getResultMatrix()));
        instantAlphaView.setBitmapPoints(editorView.getMappedBitmapPoints());

        confirmButton.setText(R.string.common_message_apply);
    }

    /**
     * The overlay and its hint text are always switched together; GONE also removes them from
     * layout, not just from sight.
     */
    public final void setInstantAlphaVisibility(boolean visible)
    {
        instantAlphaView.setVisibility(visible ? View.VISIBLE : View.GONE);
        makeTransparentText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v)
    {
        // Every toolbar button is deselected first, so after the branch below runs, at most the
        // one button it selects stays highlighted.
        if (rotateButton != null)
            rotateButton.setSelected(false);

        if (cropButton != null)
            cropButton.setSelected(false);

        if (lassoButton != null)
            lassoButton.setSelected(false);

        if (undoButton != null)
            undoButton.setSelected(false);

        if (instantAlphaButton != null)
            instantAlphaButton.setSelected(false);

        // Crop toggles. From NONE it starts a crop, from another tool it first discards that
        // tool's state, and from CROP it cancels the crop and goes back to NONE.
        if (v.getId() == R.id.toolbar_crop)
        {
            setInstantAlphaVisibility(false);
            switch (mode)
            {
            case NONE:
                v.setSelected(true);
                editorView.cropActive = true;
                editorView.resizingCrop = true;
                mode = Mode.CROP;

                confirmButton.setText(R.string.common_message_apply);
                break;

            // Switching from lasso clears the unapplied lasso path so that it does not linger
            // under the crop frame.
            case LASSO:
                v.setSelected(true);
                editorView.resetLasso();
                editorView.cropActive = true;
                editorView.resizingCrop = true;
                mode = Mode.CROP;

                confirmButton.setText(R.string.common_message_apply);
                break;

            case CROP:
                v.setSelected(false);
                editorView.resetCrop();
                mode = Mode.NONE;

                confirmButton.setText(R.string.general_message_done);
                break;

            // Instant alpha is left through editorView.undo(), the same call that cancel uses for
            // this mode, before the crop starts.
            case INSTANT_ALPHA:
                v.setSelected(true);
                editorView.undo();
                editorView.cropActive = true;
                editorView.resizingCrop = true;
                mode = Mode.CROP;

                confirmButton.setText(R.string.common_message_apply);
                break;
            }
        }
        else if (v.getId() == R.id.toolbar_lasso)
        {
            setInstantAlphaVisibility(false);
            switch (mode)
            {
            case NONE:
                v.setSelected(true);
                editorView.lassoActive = true;
                mode = Mode.LASSO;

                confirmButton.setText(R.string.common_message_apply);
                break;

            case LASSO:
                v.setSelected(false);
                editorView.resetLasso();
                mode = Mode.NONE;

                confirmButton.setText(R.string.general_message_done);
                break;

            case CROP:
                v.setSelected(true);
                editorView.resetCrop();
                editorView.lassoActive = true;
                mode = Mode.LASSO;

                confirmButton.setText(R.string.common_message_apply);
                break;

            case INSTANT_ALPHA:
                v.setSelected(true);
                editorView.undo();
                editorView.lassoActive = true;
                mode = Mode.LASSO;

                confirmButton.setText(R.string.common_message_apply);
                break;
            }
        }
        else if (v.getId() == R.id.toolbar_undo)
        {
            setInstantAlphaVisibility(false);
            // A pending instant alpha change is pushed first, so the pop below removes that change
            // rather than the step before it.
            if (mode == Mode.INSTANT_ALPHA)
            {
                // Commit the pending instant alpha change to the undo stack
                if (editorView.pendingUndo != null)
                {
                    editorView.undoStack.addFirst(editorView.pendingUndo);
                    editorView.pendingUndo = null;
                }
            }

            mode = Mode.NONE;
            // Only one overlay is cleared, and crop wins if both flags are set. The lasso path is
            // replaced, not reused, so no old segments remain.
            if (editorView.cropActive)
            {
                editorView.cropActive = false;
                editorView.invalidate();
            }
            else if (editorView.lassoActive)
            {
                editorView.lassoActive = false;
                editorView.lassoUtils.lassoPath = new Path();
                editorView.invalidate();
            }

            // addFirst and pop both work at the head, so undo is last in, first out. A null bitmap
            // in the entry means that side did not change. A rotation entry therefore restores
            // only the matrix and keeps the current source and mask.
            if (editorView.undoStack.size() > 0)
            {
                Bitmap sourceBitmap = editorView.sourceBitmap;
                Bitmap maskBitmap = editorView.maskBitmap;
                ImageEditorUndoObject undoObject = editorView.undoStack.pop();
                editorView.setImages(undoObject.oldBitmap != null ? undoObject.oldBitmap : sourceBitmap, undoObject.newBitmap != null ? undoObject.newBitmap : maskBitmap, undoObject.matrix);
            }

            // Resets the boolean tags set in onCreateView as well as the selection, so both tools
            // start unselected after undo.
            cropButton.setTag(false);
            cropButton.setSelected(false);
            lassoButton.setTag(false);
            lassoButton.setSelected(false);

            confirmButton.setText(R.string.general_message_done);
        }
        else if (v.getId() == R.id.toolbar_ok)
        {
            setInstantAlphaVisibility(false);
            if (mode == Mode.LASSO)
            {
                // Copies of both bitmaps and of the transform are pushed before the mask is
                // changed, so one undo brings back the exact state before the lasso. The entry is
                // pushed even when the path is empty.
                rootView.findViewById(R.id.toolbar_lasso).setSelected(false);
                // Apply Lasso
                editorView.undoStack.addFirst(new ImageEditorUndoObject(editorView.sourceBitmap.copy(editorView.sourceBitmap.getConfig(), true), editorView.maskBitmap.copy(editorView.maskBitmap.getConfig(), true), new EE4AMatrix(editorView.transformUtils)));
                editorView.lassoActive = false;
                if (!editorView.lassoUtils.lassoPath.isEmpty())
                {
                    Path lassoPath = editorView.lassoUtils.lassoPath;
                    Canvas maskCanvas = editorView.maskCanvas;
                    Bitmap maskBitmap = editorView.maskBitmap;
                    EE4AMatrix transform = editorView.transformUtils;
                    Paint erasePaint = editorView.erasePaint;
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint.setColor(Color.BLACK);
                    // Canvas in image coordinates, used only to check whether the path is visible
                    Canvas testCanvas = new Canvas(maskBitmap);
                    EE4AMatrix testInverse = new EE4AMatrix();
                    transform.invert(testInverse);
                    testCanvas.setMatrix(testInverse.getMatrix());
                    if (Build.VERSION.SDK_INT >= 30 ? !testCanvas.quickReject(lassoPath) : !testCanvas.quickReject(lassoPath, Canvas.EdgeType.BW))
                    {
                        // saveLayer also saves the matrix, so the inverse matrix set below is
                        // dropped again by restoreToCount. Inside the layer the whole mask is
                        // filled black, the path is drawn with erasePaint in image coordinates,
                        // and the layer is then composited back onto the mask.
                        int saveCount = maskCanvas.saveLayer(0.0f, 0.0f, maskCanvas.getWidth(), maskCanvas.getHeight(), new Paint());
                        maskCanvas.drawRect(0.0f, 0.0f, maskBitmap.getWidth(), maskBitmap.getHeight(), fillPaint);
                        EE4AMatrix drawInverse = new EE4AMatrix();
                        transform.invert(drawInverse);
                        maskCanvas.setMatrix(drawInverse.getMatrix());
                        maskCanvas.drawPath(lassoPath, erasePaint);
                        maskCanvas.restoreToCount(saveCount);
                    }
                }
                // The four bounds values are laid out as corners in order. For example, {10, 90,
                // 20, 80} gives (10,20), (90,20), (90,80), (10,80): left-top, right-top,
                // right-bottom, left-bottom.
                int[] bounds = editorView.getMaskBounds();
                editorView.boundsPoints = new float[] { bounds[0], bounds[2], bounds[1], bounds[2], bounds[1], bounds[3], bounds[0], bounds[3] };
                editorView.invalidate();

                // A new empty path makes the next lasso start from nothing.
                editorView.lassoUtils.lassoPath = new Path();
                mode = Mode.NONE;

                confirmButton.setText(R.string.general_message_done);
            }
            else if (mode == Mode.CROP)
            {
                rootView.findViewById(R.id.toolbar_crop).setSelected(false);
                // Apply Crop
                editorView.undoStack.addFirst(new ImageEditorUndoObject(editorView.sourceBitmap.copy(editorView.sourceBitmap.getConfig(), true), editorView.maskBitmap.copy(editorView.maskBitmap.getConfig(), true), new EE4AMatrix(editorView.transformUtils)));
                editorView.cropActive = false;
                if (!editorView.cropUtils.cropRect.isEmpty())
                {
                    RectF cropRect = editorView.cropUtils.cropRect;
                    Canvas maskCanvas = editorView.maskCanvas;
                    Bitmap maskBitmap = editorView.maskBitmap;
                    EE4AMatrix transform = editorView.transformUtils;
                    Paint erasePaint = editorView.erasePaint;
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint.setColor(Color.BLACK);
                    // Canvas in image coordinates, used only to check whether the rectangle is visible
                    Canvas testCanvas = new Canvas(maskBitmap);
                    EE4AMatrix testInverse = new EE4AMatrix();
                    transform.invert(testInverse);
                    testCanvas.setMatrix(testInverse.getMatrix());
                    // Same visibility test as the lasso branch, here for the crop rectangle mapped
                    // by the inverse transform.
                    if (Build.VERSION.SDK_INT >= 30 ? !testCanvas.quickReject(cropRect) : !testCanvas.quickReject(cropRect, Canvas.EdgeType.BW))
                    {
                        int saveCount = maskCanvas.saveLayer(0.0f, 0.0f, maskCanvas.getWidth(), maskCanvas.getHeight(), new Paint());
                        maskCanvas.drawRect(0.0f, 0.0f, maskBitmap.getWidth(), maskBitmap.getHeight(), fillPaint);
                        EE4AMatrix drawInverse = new EE4AMatrix();
                        transform.invert(drawInverse);
                        maskCanvas.setMatrix(drawInverse.getMatrix());
                        maskCanvas.drawRect(cropRect, erasePaint);
                        maskCanvas.restoreToCount(saveCount);
                    }
                }
                int[] bounds = editorView.getMaskBounds();
                editorView.boundsPoints = new float[] { bounds[0], bounds[2], bounds[1], bounds[2], bounds[1], bounds[3], bounds[0], bounds[3] };
                editorView.invalidate();

                // An empty RectF makes isEmpty true, so a confirm with no new rectangle skips the
                // mask drawing.
                editorView.cropUtils.cropRect = new RectF();
                mode = Mode.NONE;

                confirmButton.setText(R.string.general_message_done);
            }
            else if (mode == Mode.INSTANT_ALPHA)
            {
                // Confirming instant alpha commits the pending change to the undo stack. Cancel
                // and undo() discard it instead.
                instantAlphaButton.setSelected(false);
                // Commit the pending instant alpha change to the undo stack
                if (editorView.pendingUndo != null)
                {
                    editorView.undoStack.addFirst(editorView.pendingUndo);
                    editorView.pendingUndo = null;
                }
                mode = Mode.NONE;
                confirmButton.setText(R.string.general_message_done);
            }
            else
            {
                // The finish path. If the editor still returns the same bitmap object as the
                // original, the source file's path is passed on with the matrix. Otherwise the
                // result is written to the temporary "tmp.png", which is overwritten on each
                // finish.
                Bitmap resultBitmap = editorView.getResultBitmap();

                ImageResult result;
                if (originalBitmap == resultBitmap)
                {
                    String imagePath = UriUtility.INSTANCE.getFilePath(getContext(), imageUri);
                    result = new ImageResult(imagePath, editorView.getResultMatrix());
                }
                else
                {
                    File tmpImage = ProjectStorageHandler.getTemporaryFile("tmp.png");
                    BitmapUtility.saveBitmap(resultBitmap, tmpImage.toString());

                    result = new ImageResult(tmpImage.toString(), editorView.getResultMatrix());
                }

                // The result goes to the view model twice, once by insertImage and once as the
                // pending image event, and only then is the dialog dismissed.
                viewModel.insertImage(result);
                viewModel.pendingImageEvent.setValue(result);

                dismiss();
            }
        }
        else if (v.getId() == R.id.toolbar_rotate)
        {
            setInstantAlphaVisibility(false);
            // Any tool in progress is discarded before rotating, so a half-drawn crop or lasso
            // never gets rotated along with the image.
            switch (mode)
            {
            case LASSO:
                editorView.resetLasso();
                break;

            case CROP:
                editorView.resetCrop();
                break;

            case INSTANT_ALPHA:
                editorView.undo();
                break;
            }

            mode = Mode.NONE;
            // Only the matrix is saved, with null bitmaps, so the undo branch reverts the rotation
            // without touching the pixels.
            editorView.undoStack.addFirst(new ImageEditorUndoObject(null, null, new EE4AMatrix(editorView.transformUtils))); // Add rotation undo object
            // Flattens the hit polygon into x,y pairs. It needs at least three vertices, because
            // indices 4 and 5 are read below.
            float[] coordinates = new float[editorView.hitPolygon.vertices.length * 2];
            for (int i = 0; i < editorView.hitPolygon.vertices.length; i++)
            {
                coordinates[i * 2] = editorView.hitPolygon.vertices[i].x;
                coordinates[i * 2 + 1] = editorView.hitPolygon.vertices[i].y;
            }
            // Vertices 0 and 2 are opposite corners, so their midpoint is the center. For example,
            // (0,0) and (200,100) give a pivot of (100,50), and the image turns 90 degrees about
            // it.
            float right = Math.max(coordinates[0], coordinates[4]);
            float left = Math.min(coordinates[0], coordinates[4]);
            float bottom = Math.max(coordinates[1], coordinates[5]);
            float top = Math.min(coordinates[1], coordinates[5]);
            editorView.transformUtils.postRotate(90, (right - left) / 2 + left, (bottom - top) / 2 + top);
            editorView.invalidate();
        }
        else if (v.getId() == R.id.toolbar_cancel)
        {
            setInstantAlphaVisibility(false);
            switch (mode)
            {
            // With no tool active, cancel reports true on the crop event and closes the dialog
            // without producing a result.
            case NONE:
                viewModel.cropEvent.setValue(true);
                dismiss();
                break;

            // With a tool active, cancel only leaves that tool and keeps the dialog open.
            case CROP:
                cropButton.setSelected(false);
                editorView.resetCrop();
                mode = Mode.NONE;
                break;

            case LASSO:
                lassoButton.setSelected(false);
                editorView.resetLasso();
                mode = Mode.NONE;
                break;

            case INSTANT_ALPHA:
                instantAlphaButton.setSelected(false);
                editorView.undo();
                mode = Mode.NONE;
                break;
            }
        }
        else if (v.getId() == R.id.instant_alpha)
        {
            // Default shares the NONE case, so any other mode starts instant alpha. In that case
            // setupInstantAlphaView already sets the apply text.
            switch (mode)
            {
            case LASSO:
                v.setSelected(true);
                editorView.resetLasso();
                setupInstantAlphaView();
                mode = Mode.INSTANT_ALPHA;

                confirmButton.setText(R.string.common_message_apply);
                break;

            case CROP:
                v.setSelected(true);
                editorView.resetCrop();
                setupInstantAlphaView();
                mode = Mode.INSTANT_ALPHA;

                confirmButton.setText(R.string.common_message_apply);
                break;

            // A second tap ends instant alpha the same way cancel does: the overlay is hidden and
            // the change is undone.
            case INSTANT_ALPHA:
                v.setSelected(false);
                setInstantAlphaVisibility(false);
                editorView.undo();
                confirmButton.setText(R.string.general_message_done);
                mode = Mode.NONE;
                break;

            default:
            case NONE:
                v.setSelected(true);
                setupInstantAlphaView();
                mode = Mode.INSTANT_ALPHA;
                break;
            }
        }
    }

    /**
     * Sizes change after a configuration change, so the image is fitted again on the next global
     * layout. Empty boundaries mean the image was never set up, so the init listener runs;
     * otherwise the update listener runs.
     */
    @Override
    public final void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);

        if (editorView != null)
        {
            if (editorView.getBoundries().isEmpty())
            {
                ViewTreeObserver viewTreeObserver = editorView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(editorView.new InitImageListener(viewTreeObserver));
            }
            else
            {
                ViewTreeObserver viewTreeObserver = editorView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(editorView.new UpdateImageListener(viewTreeObserver));
            }
        }
    }

    /**
     * The dialog has no title and a transparent window background, and immersive mode is set on it
     * before it is returned.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        AndroidUtility.prepareImmersiveDialog(dialog);
        AndroidUtility.applyImmersiveMode(window);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view model class comes from the arguments and is scoped to the activity, so the
        // dialog shares its instance with the screen that opened it.
        Bundle arguments = requireArguments();
        final Class viewModelClass = (Class) BundleCompat.getSerializable(arguments, "ViewModel", Class.class);
        viewModel = (ImageEditorViewModel) new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(viewModelClass);

        // Observers use the view lifecycle owner, so they stop when this view is destroyed.
        viewModel.errorEvent.observe(getViewLifecycleOwner(), new RenderStateListener(this, 0));

        rootView = inflater.inflate(R.layout.image_editor_dialog_layout, container, false);
        // The header gets an insets listener only when the device is not an interactive display.
        if (!DeviceUtility.isInteractiveDisplay())
        {
            View imageEditorHeader = rootView.findViewById(R.id.image_editor_header);
            ViewCompat.setOnApplyWindowInsetsListener(imageEditorHeader, new InsetsListener(22, this, imageEditorHeader));
        }

        editorView = rootView.findViewById(R.id.editor_image);
        progressBar = rootView.findViewById(R.id.image_editor_progressBar);
        makeTransparentText = rootView.findViewById(R.id.make_transparent_text);

        instantAlphaView = rootView.findViewById(R.id.instant_alpha_view);
        instantAlphaView.setViewModel(viewModel);

        imageUri = BundleCompat.getParcelable(arguments, "ImageUri", Uri.class);

        PointF bounds = BundleCompat.getParcelable(arguments, "BoundriesSize", PointF.class);
        // A boundaries layout listener is added only when bounds were passed and both sides are
        // nonzero. A zero width or height skips it.
        if (bounds != null && bounds.x != 0.0f && bounds.y != 0.0f)
        {
            editorView.addOnLayoutChangeListener(new BoundariesLayoutListener(this, bounds, 1));
        }

        cropButton = rootView.findViewById(R.id.toolbar_crop);
        cropButton.setTag(false);
        cropButton.setOnClickListener(this);
        lassoButton = rootView.findViewById(R.id.toolbar_lasso);
        lassoButton.setTag(false);
        lassoButton.setOnClickListener(this);
        undoButton = rootView.findViewById(R.id.toolbar_undo);
        undoButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.toolbar_ok);
        confirmButton.setOnClickListener(this);

        rotateButton = rootView.findViewById(R.id.toolbar_rotate);
        rotateButton.setOnClickListener(this);
        instantAlphaButton = rootView.findViewById(R.id.instant_alpha);
        instantAlphaButton.setOnClickListener(this);

        View cancelButton = rootView.findViewById(R.id.toolbar_cancel);
        cancelButton.setOnClickListener(this);

        // This looks up the same view id as instantAlphaButton, so it sets the listener on that
        // same button again.
        ImageView instantAlphaCancelButton = rootView.findViewById(R.id.instant_alpha);
        instantAlphaCancelButton.setOnClickListener(this);

        TooltipCompat.setTooltip(lassoButton, getString(R.string.image_editor_crop_lasso));
        TooltipCompat.setTooltip(rotateButton, getString(R.string.image_editor_rotate));
        TooltipCompat.setTooltip(cropButton, getString(R.string.image_editor_crop_rectangle));
        TooltipCompat.setTooltip(instantAlphaButton, getString(R.string.image_editor_make_transparent));
        TooltipCompat.setTooltip(undoButton, getString(R.string.image_editor_undo));

        // A background thread starts with a handler on the main looper and the context. Nothing
        // here waits for it.
        Handler handler = new Handler(this.requireActivity().getMainLooper());
        Context context = this.requireContext();
        new Thread(new RunnableCallback(this, context, handler, 14)).start();

        viewModel.closeEvent.observe(getViewLifecycleOwner(), new RenderStateListener(this, 1));

        // The instant alpha overlay starts hidden until that tool is chosen.
        setInstantAlphaVisibility(false);
        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // In immersive mode this clears FLAG_NOT_FOCUSABLE, so the dialog window can take focus
        // and input once it is showing.
        if (AndroidUtility.isImmersiveMode)
        {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
