/*
 * Hosts an OpenGL ES renderer on a TextureView by running a dedicated RenderThread that owns the
 * EGL display, context and window surface and calls the GlRenderer hooks. The view is its own
 * SurfaceTextureListener: surface callbacks on the UI thread set hasSurface and the size under
 * stateLock and wake the render thread. That thread waits in threadLoop until readyToRender holds,
 * brings up EGL, creates the surface, then calls onSurfaceCreated, onSurfaceChanged and
 * onDrawFrame before swapping buffers. setRenderer must run before the surface arrives, since
 * every surface callback does nothing while renderThread is null. The surface, size and
 * render-request flags are changed under stateLock with notifyAll, EGL calls are serialized on the
 * RenderThread.class monitor, and wherever both are held stateLock is taken first.
 */
package com.evnenor.gui.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import gl.EglHelper;
import gl.GlRenderer;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;

import logging.GlErrorLogger;

import runnables.ViewRunnableWrapper;

import tasks.ViewTaskRunnable;

import threading.ThreadAssertions;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Receives the GL callbacks from the render thread, which reaches it through its weak view
     * reference; assigned by setRenderer.
     */
    public GlRenderer renderer = null;
    /**
     * Null until setRenderer and again after stopRenderThread; each surface callback checks it
     * first.
     */
    public RenderThread renderThread = null;

    /**
     * Monitor for the cross-thread handshake: every wait and notifyAll in this file uses it, and
     * each wait sits in a loop that rechecks its condition after waking.
     */
    public final ThreadLock stateLock = new ThreadLock();
    /**
     * Holds the ViewRunnableWrapper of each tracked event; backed by ConcurrentHashMap so the UI
     * and render threads can touch it without locking.
     */
    public final Set<Runnable> queuedEvents = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public Runnable finishDrawingRunnable;

    @SuppressWarnings("unused")
    public static final int DEFAULT_FLAGS = 0;

    public GLTextureView(Context context) {
        super(context);
        // Non-opaque so transparent pixels of the rendered frame show what lies behind the view;
        // registering itself as listener routes the surface lifecycle into the render thread.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * Drops the runnable when there is no render thread; otherwise it runs on the render thread
     * inside its wait loop, only once EGL is initialized, the context is ready and a surface is
     * present.
     */
    public void queueEvent(Runnable r) {
        if (renderThread != null) {
            renderThread.queueEvent(r);
        }
    }

    /**
     * Runs once per EGL initialization, so again after a lost context has been rebuilt; subclasses
     * may override it.
     */
    public void onRenderStart() {
        // called on the render thread after the renderer's surface has been created
    }

    @Override
    public void finalize() throws Throwable {
        // Wakes all waiters on stateLock so each rechecks its loop condition.
        try {
            if (renderThread != null) {
                synchronized (stateLock) {
                    stateLock.notifyAll();
                }
            }
        } finally {
            super.finalize();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public GlRenderer getRenderer() {
        return renderer;
    }

    public RenderThread getRenderingThread() {
        return renderThread;
    }

    /**
     * Set the view's render to use.
     * Must always be called before using this
     */
    public void setRenderer(GlRenderer renderer, boolean attachOnStart) {
        // With attachOnStart false nothing renders until getRenderingThread().start() is called;
        // until then paused stays false, so onSurfaceTextureAvailable does not block.
        this.renderer = renderer;
        // Renderer hooks in the loop are skipped once viewRef.get() returns null, so the thread
        // does not keep the view reachable.
        this.renderThread = new RenderThread(new WeakReference<>(this));
        if (attachOnStart) {
            renderThread.start();
        }
    }

    public void queueTrackedEvent(Runnable event) {
        if (renderThread != null) {
            // The wrapper goes into queuedEvents before it is queued, so it is tracked before the
            // render thread can run it.
            final ViewRunnableWrapper runnableWrapper = new ViewRunnableWrapper(this, event, 5);
            queuedEvents.add(runnableWrapper);
            renderThread.queueEvent(new ViewTaskRunnable(this, runnableWrapper, 5));
            // queueEvent alone wakes the thread to run the event, but readyToRender stays false
            // without renderReady; requesting a render also gets a frame drawn after the event.
            renderThread.requestRender();
        }
    }

    /**
     * Stop render thread when view is destroyed
     */
    public final void stopRenderThread() {
        // Only a started thread is signalled; an unstarted one is simply dropped by the null
        // assignment below.
        if (renderThread != null && renderThread.started) {
            if (renderThread != null) {
                synchronized (stateLock) {
                    synchronized (RenderThread.class) {
                        // Clearing hasSurface makes the render thread's next updatePausedState
                        // pause and destroy the EGL surface; the lock order matches threadLoop's
                        // cleanup.
                        if (renderThread.hasSurface) {
                            renderThread.hasSurface = false;
                            stateLock.notifyAll();
                        }
                    }
                }
                // Interrupting a thread blocked in stateLock.wait throws InterruptedException out
                // of threadLoop, whose finally destroys the EGL surface and context before run
                // marks the thread exited.
                renderThread.interrupt();
            }
        }
        // Always cleared, so later surface callbacks do nothing until setRenderer builds a new
        // thread.
        renderThread = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Rendering stays stopped after reattaching, since onAttachedToWindow only defers to super
        // and nothing creates a new thread there.
        stopRenderThread();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (renderThread != null && surface != null) {
            synchronized (stateLock) {
                // Resets the ack so the wait below can only be ended by this surface's attach
                // attempt, not an earlier one.
                renderThread.hasSurface = true;
                renderThread.surfaceAttachAck = false;
                stateLock.notifyAll();
                boolean interrupted = false;
                // Blocks the UI thread while the render thread is paused, until it unpauses in
                // updatePausedState, acknowledges a surface attempt in createEglSurface (success
                // or failure) or is told to exit. A never-started thread has paused false, so no
                // wait happens.
                while ((renderThread.paused == true) && (!renderThread.surfaceAttachAck) && (!renderThread.shouldExit)) {
                    try {
                        stateLock.wait();
                    } catch (InterruptedException e) {
                        // Records the interrupt rather than swallow it; the loop keeps waiting and
                        // the flag is restored after it.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            if (renderThread != null) {
                // Applies the initial size; setSize marks it dirty, which makes the render thread
                // recreate the EGL surface and call onSurfaceChanged.
                renderThread.setSize(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderThread != null) {
            // Same path as the initial size: marks it dirty and may block until the render thread
            // picks it up.
            renderThread.setSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself; the render thread
        // is stopped first so it stops drawing into it.
        stopRenderThread();
        return true;
    }

    /*
     * Makes the render thread's EGL context current on the calling thread if needed, then runs the runnable
     */
    @Deprecated
    public void runWithEglContext(Runnable runnable) {
        // Holding RenderThread.class keeps the render thread from drawing or rebinding the context
        // while the runnable runs; the context is left current on the calling thread afterwards,
        // and the runnable still runs without a bound context when there is no render thread or
        // EglHelper.
        synchronized (RenderThread.class) {

            EGL10 egl = EglHelper.egl;

            if (renderThread != null && renderThread.eglHelper != null && egl.eglGetCurrentContext() != renderThread.eglHelper.context) {
                egl.eglMakeCurrent(renderThread.eglHelper.display, renderThread.eglHelper.surface, renderThread.eglHelper.surface, renderThread.eglHelper.context);
            }
            runnable.run();
        }
    }

    /**
     * Inner class, so it reads stateLock, renderer and renderThread of the enclosing view
     * directly, while renderer hooks in the loop go through viewRef.
     */
    public class RenderThread extends Thread {

        public final WeakReference<GLTextureView> viewRef;

        /**
         * Set when EGL is newly initialized; once the surface exists the loop consumes it by
         * calling onSurfaceCreated and onRenderStart.
         */
        public boolean surfaceCreatedPending = false;
        /**
         * Asks the loop to create the EGL window surface after the wait; it stays set when
         * creation fails, so the next surface is tried.
         */
        public boolean needsSurfaceCreate = false;
        /**
         * Set when a dirty size is consumed; after that frame is drawn it becomes renderRequested,
         * which the next wait pass turns into sizeApplied to release setSize.
         */
        public boolean sizeChangePending = false;
        /**
         * Triggers renderer.onSurfaceChanged with the current size after the wait.
         */
        public boolean sizeChangedPending = false;
        /**
         * Starts true so the first ready pass treats the initial size as new.
         */
        public boolean sizeDirty = true;
        /**
         * Set when surface creation or a swap fails; it keeps readyToRender false until
         * updatePausedState clears it after the surface goes away.
         */
        public boolean surfaceFailed;

        /**
         * Set to null in stopThread, after which queued runnables are silently dropped.
         */
        public Queue<Runnable> eventQueue = null;
        public boolean started = false;
        /**
         * Set in run's finally, so it turns true however threadLoop ends.
         */
        public final AtomicBoolean exited = new AtomicBoolean(false);
        public EglHelper eglHelper = null;
        /**
         * When set, the drain loop stops mid-queue and leftover runnables wait for a later pass.
         */
        public final AtomicBoolean eventQueueStopped = new AtomicBoolean(false);

        public boolean shouldExit;
        public boolean eglInitialized;
        public boolean eglContextReady;
        public boolean hasSurface;
        /**
         * Starts false; set by updatePausedState when the surface goes away and waited on by
         * onSurfaceTextureAvailable.
         */
        public boolean paused;
        /**
         * Set by createEglSurface whether or not creation worked, ending the UI thread's wait in
         * onSurfaceTextureAvailable.
         */
        public boolean surfaceAttachAck;

        /**
         * A zero width or height keeps readyToRender false, so nothing is set up until setSize
         * gives a real size.
         */
        public int surfaceWidth = 0;
        public int surfaceHeight = 0;
        public boolean renderRequested;
        /**
         * Starts true for the first frame; cleared each time the loop leaves its wait to draw, so
         * each later frame needs requestRender or setSize.
         */
        public boolean renderReady = true;

        /**
         * Set by swapBuffers on EGL_CONTEXT_LOST and handled on the next pass of the wait loop.
         */
        public boolean contextLost;

        public boolean sizeApplied;      // set true once a frame with the new size has been rendered
        public boolean skipNextEglInit; // when set, the next EGL initialization is skipped once

        public RenderThread(WeakReference<GLTextureView> viewRef) {
            this.viewRef = viewRef;
            eventQueue = new ConcurrentLinkedQueue<>();
        }

        /**
         * Stop the rendering thread
         *
         * @param shouldBeCalledOncePaused - The context where this is called from should be paused before destroying the surfaceHolder it is attached to
         */
        public void stopThread(Runnable shouldBeCalledOncePaused, boolean waitFinishEvents) {
            // When waitFinishEvents is true this may block in join until the render thread has
            // ended.
            ThreadAssertions.checkThread();
            synchronized (stateLock) {
                // Nulling the queue under stateLock makes later queueEvent calls drop their
                // runnables and stops the drain loop at its next null check.
                if (eventQueue != null) {
                    eventQueue.clear();
                    eventQueue = null;
                }
            }
            // The renderer sees visibility true before the stop request and false after the
            // callback has run.
            renderer.onVisibilityChanged(true);
            if (renderThread != null) {
                if (renderThread.started && !renderThread.exited.get()) {

                    synchronized (stateLock) {
                        // shouldExit is checked at the top of the wait loop, so a waiting thread
                        // returns from threadLoop once notified.
                        renderThread.shouldExit = true;
                        stateLock.notifyAll();
                    }

                    if (waitFinishEvents) {
                        // The join happens only while the thread is still running, so the caller
                        // waits for it to finish.
                        if (renderThread != null && !renderThread.exited.get()) {
                            try {
                                // make sure the thread is exited before continuing
                                this.join();
                            } catch (InterruptedException ex) {
                                // interruption is ignored
                            }
                        }
                    }

                }
            }

            // Runs after the stop request and any join, so with waitFinishEvents the render thread
            // has ended first.
            if (shouldBeCalledOncePaused != null) {
                shouldBeCalledOncePaused.run();
            }

            renderer.onVisibilityChanged(false);
        }

        /**
         * Releases the EGL surface and context after the context was lost.
         */
        public final void releaseEglContextIfLost() {
            // Called from the wait loop with stateLock held; tearing down both surface and context
            // clears eglInitialized, so the next ready pass initializes EGL from scratch.
            if (contextLost) {
                synchronized (RenderThread.class) {
                    destroyEglSurface();
                    destroyEglContext();
                }
                contextLost = false;
            }
        }

        /**
         * Update state and respond accordingly
         */
        public final void updatePausedState() {
            // Caller must hold stateLock, as both branches call notifyAll on it. Losing the
            // surface destroys only the EGL surface and keeps the context; clearing surfaceFailed
            // lets the next surface be tried.
            if (!hasSurface && !paused) {
                // Pause the rendering thread and release the EGL surface.
                if (eglContextReady) {
                    synchronized (RenderThread.class) {
                        destroyEglSurface();
                    }
                }
                paused = true;
                surfaceFailed = false;
                GLTextureView.this.stateLock.notifyAll();
            }

            if (hasSurface && paused) {
                // Unpausing is what releases the wait in onSurfaceTextureAvailable.
                paused = false;
                GLTextureView.this.stateLock.notifyAll();
            }
        }

        /**
         * Create an EGL Surface. Runs on the render thread.
         */
        public final boolean createEglSurface() {
            // Requires that eglHelper.start has set up EGL, the display and the config; otherwise
            // this throws out of threadLoop.
            if (EglHelper.egl == null) {
                throw new RuntimeException("EGL not initialized");
            }
            if (eglHelper.display == null) {
                throw new RuntimeException("EGL display not initialized");
            }
            if (eglHelper.config == null) {
                throw new RuntimeException("EGL config not initialized");
            }
            // drop any previous surface before creating a new one
            eglHelper.destroySurface();
            GLTextureView view = eglHelper.viewRef.get();
            // If the view was collected or has no SurfaceTexture, the surface becomes null and the
            // step below logs the EGL error and fails.
            if (view != null && view.getSurfaceTexture() != null) {
                int[] attributes = {EGL10.EGL_NONE};
                eglHelper.surface = EglHelper.egl.eglCreateWindowSurface(eglHelper.display, eglHelper.config, view.getSurfaceTexture(), attributes);
            } else {
                eglHelper.surface = null;
            }
            boolean result;
            if (eglHelper.surface != null && eglHelper.surface != EGL10.EGL_NO_SURFACE) {
                if (view.getSurfaceTexture() != null) {
                    // Making the new surface current binds the context to it for the draws that
                    // follow.
                    if (EglHelper.egl.eglMakeCurrent(eglHelper.display, eglHelper.surface, eglHelper.surface, eglHelper.context)) {
                        result = true;
                    } else {
                        GlErrorLogger.logError(EglHelper.egl.eglGetError());
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                GlErrorLogger.logError(EglHelper.egl.eglGetError());
                result = false;
            }
            // On failure the ack is still sent so the UI thread stops waiting, and surfaceFailed
            // holds the loop in its wait after threadLoop skips the frame via continue.
            if (!result) {
                synchronized (stateLock) {
                    surfaceFailed = true;
                    surfaceAttachAck = true;
                    stateLock.notifyAll();
                }
                return false;
            }
            synchronized (stateLock) {
                surfaceAttachAck = true;
                stateLock.notifyAll();
            }
            return true;
        }

        /**
         * Render loop: runs forever until stopped.
         */
        public final void threadLoop() throws InterruptedException {

            // A new EglHelper per run; both flags start false so the first ready pass calls
            // eglHelper.start.
            eglHelper = new EglHelper(viewRef);

            eglInitialized = false;
            eglContextReady = false;

            try {

                // Each iteration waits under stateLock until a frame can be drawn, then, outside
                // the lock, creates the surface, delivers the renderer callbacks, draws and swaps.
                while (!shouldExit) {    // main loop
                    synchronized (stateLock) {

                        // Wait until the EGL Context is ready on the renderThread.
                        while (true) {
                            if (shouldExit) {
                                // Returning still runs the finally below, which releases the EGL
                                // surface and context.
                                return;
                            }

                            // run events before surface things are checked
                            if (eventQueue != null && !eventQueue.isEmpty() && eglInitialized && eglContextReady && hasSurface) {
                                // Runnables run with stateLock held, so any thread calling
                                // queueEvent, setSize or requestRender blocks until the whole
                                // queue is drained.
                                while (!eventQueueStopped.get() && eventQueue != null && eventQueue.size() > 0) {
                                    final Runnable r = eventQueue != null ? eventQueue.poll() : null;
                                    if (r != null) {
                                        r.run();
                                    }
                                }
                            }

                            // Release the EGL surface and context if the context was lost
                            releaseEglContextIfLost();

                            // Pause or resume depending on whether a surface is available
                            updatePausedState();

                            // Second half of the setSize handshake: a size frame drawn on the
                            // previous pass set renderRequested, and this sets sizeApplied and
                            // wakes the waiting setSize caller.
                            if (renderRequested) {
                                sizeChangePending = false;
                                renderRequested = false;
                                sizeApplied = true;
                                GLTextureView.this.stateLock.notifyAll();
                            }

                            if (readyToRender()) {
                                // Initialize and activate EGL Context if possible
                                if (!eglInitialized) {
                                    // When skipNextEglInit is set this pass only clears it;
                                    // eglInitialized stays false, so initialization is attempted
                                    // on the next ready pass.
                                    if (!skipNextEglInit) {
                                        try {
                                            eglHelper.start();
                                        } catch (RuntimeException ex) {
                                            // Waiters are woken before the exception leaves
                                            // threadLoop; the finally then releases EGL and run
                                            // marks the thread exited.
                                            GLTextureView.this.stateLock.notifyAll();

                                            throw ex;
                                        }
                                        eglInitialized = true;

                                        surfaceCreatedPending = true;
                                        GLTextureView.this.stateLock.notifyAll();
                                    } else {
                                        skipNextEglInit = false;
                                    }

                                }

                                // eglContextReady also drops when the surface is destroyed, so
                                // this branch runs again after a pause and schedules a new surface
                                // and onSurfaceChanged.
                                if (eglInitialized && !eglContextReady) {
                                    eglContextReady = true;
                                    needsSurfaceCreate = true;
                                    sizeChangedPending = true;
                                }

                                if (eglContextReady) {
                                    // A new size forces a full surface recreation plus
                                    // onSurfaceChanged, and arms sizeChangePending for the setSize
                                    // handshake.
                                    if (sizeDirty) {
                                        sizeChangedPending = true;
                                        sizeChangePending = true;
                                        needsSurfaceCreate = true;
                                        sizeDirty = false;
                                    }
                                    // Consumes the frame request, so the following pass waits
                                    // until requestRender or setSize sets it again.
                                    renderReady = false;
                                    GLTextureView.this.stateLock.notifyAll();
                                    break;
                                }

                            }

                            stateLock.wait();

                        }
                    }

                    if (needsSurfaceCreate) {
                        // On failure surfaceFailed is set and the next pass waits;
                        // needsSurfaceCreate stays true for the surface that comes next.
                        if (createEglSurface() == false) {
                            continue;
                        }
                        needsSurfaceCreate = false;
                    }

                    if (surfaceCreatedPending) {
                        GLTextureView view = viewRef.get();
                        if (view != null) {
                            view.renderer.onSurfaceCreated();
                        }
                        onRenderStart();
                        surfaceCreatedPending = false;
                    }

                    if (sizeChangedPending) {

                        final int width = surfaceWidth; // copy these so in case we need to wait the next frame won't change it
                        final int height = surfaceHeight;

                        GLTextureView view = viewRef.get();
                        if (view != null) {
                            // Passes the display density and the program id held by EglHelper
                            // along with the copied size.
                            view.renderer.onSurfaceChanged(width, height, GLTextureView.this.getContext().getResources().getDisplayMetrics().density, eglHelper.glProgramId);
                        }

                        sizeChangedPending = false;

                    }

                    // Drawing is skipped when the surface was removed after the wait ended.
                    if (hasSurface) {

                        synchronized (RenderThread.class) {

                            // runWithEglContext may have made the context current elsewhere under
                            // the same monitor, so it is rebound here before drawing.
                            if (eglHelper.egl.eglGetCurrentContext() != eglHelper.context) {
                                eglHelper.egl.eglMakeCurrent(eglHelper.display, eglHelper.surface, eglHelper.surface, eglHelper.context);
                            }

                            final GLTextureView view = viewRef.get();
                            if (view != null) {
                                view.renderer.onDrawFrame();
                            }

                            // Done under the same monitor so the swap cannot interleave with
                            // runWithEglContext.
                            swapBuffers();

                        }
                    }

                    if (sizeChangePending) {
                        // Arms the first half of the setSize handshake; the next wait pass turns
                        // it into sizeApplied.
                        renderRequested = true;
                    }

                }
            } finally {
                // Lock order matches stopRenderThread: stateLock, then RenderThread.class.
                synchronized (stateLock) {
                    synchronized (RenderThread.class) {
                        destroyEglSurface();
                        destroyEglContext();
                    }
                }


            }
        }

        /**
         * Marks the size dirty and sets renderReady so the render thread draws. Callers other than
         * the render thread then block until sizeApplied turns true, or the thread is exiting, EGL
         * is not ready or readyToRender fails; since the render thread clears renderReady as it
         * leaves its wait to draw, the wait usually ends when the new frame starts rather than
         * when it finishes.
         */
        public void setSize(int width, int height) {
            synchronized (stateLock) {
                surfaceWidth = width;
                surfaceHeight = height;
                sizeDirty = true;
                renderReady = true;
                sizeApplied = false;
                stateLock.notifyAll();

                boolean interrupted = false;
                while (Thread.currentThread() != this && !shouldExit && (!sizeApplied) && eglInitialized && eglContextReady && readyToRender()) {
                    try {
                        stateLock.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        /**
         * Queue an "event" to be run on the GL rendering thread.
         *
         * @param r the runnable to be run on the GL rendering thread.
         */
        public void queueEvent(Runnable r) {
            // Null is rejected; after stopThread the queue is null and the runnable is dropped,
            // but waiters are still notified.
            if (r == null) {
                throw new IllegalArgumentException("Runnable must not be null");
            }
            synchronized (stateLock) {
                if (eventQueue != null) {
                    eventQueue.add(r);
                }
                stateLock.notifyAll();
            }

        }

        /**
         * Convenience method to check if this thread can perform invalidate draw calls
         */
        public final boolean readyToRender() {
            // Example: a surface reported as 0 x 0 gives false, and so does any pass after a frame
            // has consumed renderReady.
            return hasSurface && !surfaceFailed && surfaceWidth > 0 && surfaceHeight > 0 && renderReady;
        }

        public void requestRender() {
            synchronized (stateLock) {
                // Lets the loop draw one more frame.
                renderReady = true;
                stateLock.notifyAll();
            }
        }

        /**
         * Destroys the EGL context.
         * Runs on the render thread.
         */
        public final void destroyEglContext() {
            // Caller must hold stateLock for the notifyAll; both callers in this file do.
            if (eglInitialized) {
                eglHelper.destroyContext();
                eglInitialized = false;
                GLTextureView.this.stateLock.notifyAll();
            }
        }

        /**
         * De-initializes the EGL surface.
         * Runs on the render thread.
         */
        public final void destroyEglSurface() {
            // Also marks the context not ready, which makes threadLoop schedule a new surface and
            // onSurfaceChanged on the next ready pass.
            if (eglContextReady) {
                eglContextReady = false;
                eglHelper.destroySurface();
            }
        }

        public final void swapBuffers() {

            // A missing display or surface is mapped to the matching EGL error code so every
            // outcome goes through one switch.
            final int swapError;
            if (eglHelper.display == null) {
                swapError = EGL10.EGL_BAD_DISPLAY;
            } else if (eglHelper.surface == null) {
                swapError = EGL10.EGL_BAD_SURFACE;
            } else if (!EglHelper.egl.eglSwapBuffers(eglHelper.display, eglHelper.surface)) {
                swapError = EglHelper.egl.eglGetError();
            } else {
                swapError = EGL10.EGL_SUCCESS;
            }
            switch (swapError) {
                case EGL10.EGL_SUCCESS:
                    break;
                case EGL11.EGL_CONTEXT_LOST:
                    // Only flagged here; releaseEglContextIfLost in the wait loop tears EGL down,
                    // so the next ready pass rebuilds it and onSurfaceCreated runs again.
                    contextLost = true;
                    break;
                default:
                    // Other errors typically mean that the current surface is bad,
                    // probably because the SurfaceTexture it was based on has
                    // gone away.
                    GlErrorLogger.logError(swapError);
                    // surfaceFailed keeps readyToRender false, so no further frames are attempted
                    // until the surface is replaced.
                    synchronized (stateLock) {
                        surfaceFailed = true;
                        stateLock.notifyAll();
                    }
                    break;
            }

        }

        @Override
        public void run() {
            setName("GLThread " + getId());
            try {
                threadLoop();
            } catch (InterruptedException e) {
                // An interrupt, as sent by stopRenderThread, ends the thread here after
                // threadLoop's cleanup has run.
                e.printStackTrace();
            } finally {
                exited.set(true);
            }
        }

        @Override
        public synchronized void start() {
            // started is set before super.start, so stopRenderThread treats the thread as running
            // from the moment start is called; a second start throws from Thread.start.
            started = true;
            super.start();
        }

    }

    /**
     * Monitor guarding the render thread state
     */
    public static class ThreadLock {


    }
}
