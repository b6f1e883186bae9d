/*
 * Switches a drawing puppet's view between OpenGL, bitmap and no rendering, tracked by two fields:
 * state, which reads ChangeInProgress while a switch runs, and pendingState, the target of that
 * switch. render picks a mode from the visible range and the puppet's flags. Each render method
 * first cancels any unfinished switch, then begins the new one and hands a cancelable completion
 * task to the view, or runs it at once for no-bitmap. That task stores the final mode, resets
 * pendingState to Invalid and then runs the caller's completion task. Cancelling resets both
 * fields to Invalid.
 */
package com.evnenor.gui.puppets.drawing;

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.utility.CancelableRunnable;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

public class DrawingRenderStateManager implements IDrawingRenderStateManager {
    /**
     * state is the settled mode, or ChangeInProgress between beginTransition and completion;
     * pendingState names the target during a switch and is Invalid otherwise.
     */
    public RenderState state;
    public RenderState pendingState;

    public final IDrawingPuppetBase puppet;
    public final DrawingPuppetView puppetView;
    public final PuppetRenderListener renderListener;

    /**
     * One wrapper per mode is kept so that cancelPendingTransition can flag the one in flight as
     * cancelled and drop it.
     */
    public CancelableRunnable openGlRunnable;
    public CancelableRunnable bitmapRunnable;
    public CancelableRunnable noBitmapRunnable;

    public interface IRenderLinesCommand {
    }

    /**
     * Completes the state transition for the given render type and runs the completion task.
     */
    private static class RenderCompletionTask implements Runnable {
        private final DrawingRenderStateManager parent;
        private final Runnable completionTask;
        /**
         * 0 maps to OpenGL, 1 to Bitmap and any other value to NoBitmapRendering; the render
         * methods pass 0, 1 and 2.
         */
        private final int renderType;

        public RenderCompletionTask(DrawingRenderStateManager parent, Runnable completionTask, int renderType) {
            this.parent = parent;
            this.completionTask = completionTask;
            this.renderType = renderType;
        }

        @Override
        public void run() {
            RenderState afterState;
            switch (renderType) {
                case 0: {
                    afterState = RenderState.OpenGL;
                    break;
                }
                case 1: {
                    afterState = RenderState.Bitmap;
                    break;
                }
                default: {
                    afterState = RenderState.NoBitmapRendering;
                    break;
                }
            }

            parent.completeTransition(afterState, completionTask);
        }
    }

    public DrawingRenderStateManager(IDrawingPuppetBase puppet, DrawingPuppetView puppetView, PuppetRenderListener renderListener) {
        // Both fields start as Invalid, so isOpenGl and isBitmap return false until the first
        // transition completes.
        this.pendingState = state = RenderState.Invalid;

        this.puppet = puppet;
        this.puppetView = puppetView;
        this.renderListener = renderListener;
    }

    @Override
    public final void renderNoBitmap(Runnable completionTask) {
        // Unlike the OpenGL and bitmap paths, this path clears the view and runs its wrapper
        // immediately instead of posting it to the view.
        checkNoTransitionInProgress();

        beginTransition(RenderState.NoBitmapRendering);

        noBitmapRunnable = new CancelableRunnable(new RenderCompletionTask(this, completionTask, 2));

        puppetView.clearRendering();
        noBitmapRunnable.run();
    }

    public final boolean isOpenGl() {
        return state == RenderState.OpenGL;
    }

    public final boolean isBitmap() {
        return state == RenderState.Bitmap;
    }

    /**
     * The branch is chosen by pendingState: the view's pending OpenGL or bitmap work is cancelled,
     * the matching wrapper is flagged and cleared, and both fields are reset. When pendingState is
     * ChangeInProgress or Invalid, nothing happens.
     */
    public final void cancelPendingTransition() {
        switch (pendingState) {
            case OpenGL: {
                puppetView.cancelOpenGlRendering();
                if (openGlRunnable != null) {
                    openGlRunnable.setCancelled(true);
                }
                openGlRunnable = null;
                cancelTransition();
                return;
            }
            case Bitmap: {
                puppetView.cancelBitmapRendering();
                if (bitmapRunnable != null) {
                    bitmapRunnable.setCancelled(true);
                }
                bitmapRunnable = null;
                cancelTransition();
                break;
            }
            case NoBitmapRendering: {
                if (noBitmapRunnable != null) {
                    noBitmapRunnable.setCancelled(true);
                }
                noBitmapRunnable = null;
                cancelTransition();
                break;
            }
        }
    }

    /**
     * A new request pre-empts an unfinished one: the pending switch is cancelled, which leaves
     * state Invalid, before the caller begins its own transition.
     */
    public final void checkNoTransitionInProgress() {
        if (state == RenderState.ChangeInProgress) {
            RenderState pendingState = this.pendingState;
            IDrawingPuppetBase puppet = this.puppet;
            String puppetType = puppet.getType();
            String puppetId = puppet.getCanonicalUniqueID();
            new StringBuilder("error: transition to ").append(pendingState).append(" is in progress. ")
                    .append(puppetType).append(" - ").append(puppetId);
            cancelPendingTransition();
        }
    }

    /**
     * The order of checks matters. A partial finish forces OpenGL even for an empty or hidden
     * range. Otherwise, an empty range or a puppet that is not Visible renders nothing, and a
     * range the puppet does not fully contain needs OpenGL. For example, a visible puppet with a
     * non-empty, contained range and a null line list gets Bitmap, while an empty line list gets
     * NoBitmapRendering.
     */
    public final RenderState chooseRenderState(EEDrawingRange visibleRange) {
        IDrawingPuppetBase puppet = this.puppet;
        boolean hasPartialFinish = puppet.hasPartialFinish();
        boolean isRangeEmpty = visibleRange.isEmpty();
        boolean isRenderAll = puppet.containsRange(visibleRange);
        boolean isVisible = puppet.getVisibility() == Visibility.Visible;
        if (hasPartialFinish) {
            return RenderState.OpenGL;
        }

        if (isRangeEmpty || !isVisible) {
            return RenderState.NoBitmapRendering;
        }

        if (!isRenderAll) {
            return RenderState.OpenGL;
        }

        if (puppet.isBitmapRenderingDisabled() || (puppet.getLinesToRender() != null && puppet.getLinesToRender().isEmpty())) {
            return RenderState.NoBitmapRendering;
        }

        return RenderState.Bitmap;
    }

    /**
     * The state drops to Invalid rather than back to the previous mode, so the earlier mode is
     * forgotten after a cancel.
     */
    public final void cancelTransition() {
        RenderState pendingCopy = pendingState;
        pendingState = state = RenderState.Invalid;
        IDrawingPuppetBase puppet = this.puppet;
        String puppetType = puppet.getType();
        String puppetId = puppet.getCanonicalUniqueID();
        new StringBuilder("canceled state transition: ").append(pendingCopy).append(". ")
                .append(puppetType).append(" - ").append(puppetId);
    }

    /**
     * The new mode is stored before completionTask runs, so that task already sees isOpenGl or
     * isBitmap reflect the finished switch.
     */
    public final void completeTransition(RenderState state, Runnable completionTask) {
        this.state = state;
        pendingState = RenderState.Invalid;
        state.name();
        IDrawingPuppetBase puppet = this.puppet;
        puppet.getType();
        puppet.getCanonicalUniqueID();
        completionTask.run();
    }

    /**
     * The target is recorded in pendingState and state becomes ChangeInProgress, the marker that
     * checkNoTransitionInProgress later detects.
     */
    public final void beginTransition(RenderState state) {
        RenderState currentState = this.state;
        this.state = RenderState.ChangeInProgress;
        pendingState = state;
        String currentStateStr = currentState.name();
        String nextStateStr = state.name();
        IDrawingPuppetBase puppet = this.puppet;
        String puppetType = puppet.getType();
        String puppetId = puppet.getCanonicalUniqueID();
        new StringBuilder("started state transition ").append(currentStateStr).append(" --> ")
                .append(nextStateStr).append(". ").append(puppetType).append(" - ").append(puppetId).append(" ");
    }

    /**
     * chooseRenderState only yields OpenGL, Bitmap or NoBitmapRendering, so each call reaches
     * exactly one render method; any other value throws IllegalArgumentException.
     */
    public final void render(EEDrawingRange visibleRange, Runnable completionTask) {
        RenderState nextState = chooseRenderState(visibleRange);
        switch (nextState) {
            case OpenGL: {
                renderOpenGl(visibleRange, completionTask);
                break;
            }
            case Bitmap: {
                renderBitmap(completionTask);
                break;
            }
            case NoBitmapRendering: {
                renderNoBitmap(completionTask);
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Completion happens only when the view runs the posted wrapper, so state stays
     * ChangeInProgress until then, and any render call made in between cancels this one.
     */
    public final void renderOpenGl(EEDrawingRange visibleRange, Runnable completionTask) {
        checkNoTransitionInProgress();

        beginTransition(RenderState.OpenGL);

        openGlRunnable = new CancelableRunnable(new RenderCompletionTask(this, completionTask, 0));

        puppetView.postOpenGlRendering(openGlRunnable);
    }

    /**
     * This follows the same sequence as renderOpenGl but uses render type 1 and the view's bitmap
     * path. No range is passed because render chooses Bitmap only when the puppet contains the
     * whole visible range.
     */
    public final void renderBitmap(Runnable completionTask) {
        checkNoTransitionInProgress();

        beginTransition(RenderState.Bitmap);

        bitmapRunnable = new CancelableRunnable(new RenderCompletionTask(this, completionTask, 1));

        puppetView.postBitmapRendering(bitmapRunnable);
    }

    @Override
    public final String toString() {
        return "RenderState=" + state;
    }
}
