/*
 * Runs a GLRenderer on a dedicated thread that draws into this TextureView's SurfaceTexture
 * through EGL. The view gets SurfaceTexture callbacks on the UI thread and passes them to the
 * RenderThread by setting flags under the shared _renderLock and calling notifyAll. The thread
 * waits on that same monitor, creates the EGL context and window surface once it may render, then
 * calls the renderer's onSurfaceCreated, onSurfaceChanged and onDrawFrame and swaps buffers.
 * setRenderer has to run before the surface becomes available, since the callbacks do nothing
 * while _renderThread is null. Runnables queued from other threads run on the render thread with
 * the context current.
 */
package com.evnenor.core.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import debug.DebugHelper;
import gl.EglHelper;
import gl.GLRenderer;
import gl.TrackedEvent;
import gl.TrackedEventTask;

public class GLTextureView extends TextureView implements
        TextureView.SurfaceTextureListener
{
    /**
     * Monitor guarding the RenderThread's state flags; every wait and notifyAll in this class and
     * its thread uses it.
     */
    public final RenderLock _renderLock = new RenderLock();
    /**
     * Wrappers recorded by queueTrackedEvent, in a set backed by a ConcurrentHashMap so several
     * threads can use it.
     */
    public final Set<Runnable> _pendingEvents = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public GLRenderer _renderer = null;
    public RenderThread _renderThread = null;
    public Runnable _deferredTask;

    public GLTextureView(Context context) {
        super(context);

        // Non-opaque, so whatever is behind the view shows through pixels the renderer leaves
        // transparent.
        setOpaque(false);
        // The view is its own listener, so the surface callbacks below drive the render thread.
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet set) {
        super(context, set);

        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    // Called on the rendering thread after the renderer has been notified about the new surface.
    public void onSurfaceCreated()
    {
    }

    /**
     * Wakes any thread still waiting on _renderLock so it rechecks its loop conditions.
     */
    @Override
    public void finalize() throws Throwable
    {
        try
        {
            if (_renderThread != null)
            {
                synchronized (_renderLock)
                {
                    _renderLock.notifyAll();
                }

            }
        } finally
        {
            super.finalize();
        }
    }

    public GLRenderer getRenderer()
    {
        return _renderer;
    }

    public RenderThread getRenderingThread()
    {
        return _renderThread;
    }

    /**
     * Drops r silently before setRenderer or after shutdownThread has cleared the thread.
     */
    public void queueEvent(Runnable r)
    {
        if (_renderThread != null) {_renderThread.queueEvent(r);}
    }

    /**
     * Records a TrackedEvent wrapper in _pendingEvents, queues a TrackedEventTask for it on the
     * render thread and requests a frame; nothing happens while there is no render thread.
     */
    public void queueTrackedEvent(Runnable r)
    {
        if (_renderThread != null)
        {
            TrackedEvent tracked = new TrackedEvent(this, r);
            _pendingEvents.add(tracked);
            _renderThread.queueEvent(new TrackedEventTask(this, tracked));
            _renderThread.requestRender();
        }
    }

    /**
     * Only a started thread is signalled. Clearing surfaceAvailable makes its updatePausedState
     * destroy the EGL surface and pause, and the interrupt makes its current or next wait throw,
     * so runLoop leaves and its finally block frees surface and context. The reference is dropped
     * in every case, so rendering again needs a new setRenderer.
     */
    public final void shutdownThread()
    {
        if (_renderThread != null && _renderThread.started)
        {
            if (_renderThread != null)
            {
                synchronized (_renderLock)
                {
                    if (_renderThread.surfaceAvailable)
                    {
                        _renderThread.surfaceAvailable = false;
                        _renderLock.notifyAll();
                    }
                }

                _renderThread.interrupt();
            }

        }
        _renderThread = null;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        // Stops the render thread before the view leaves the window, whether or not the
        // SurfaceTexture callback has come.
        shutdownThread();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Ignored until setRenderer has created a thread.
        if (_renderThread != null && surface != null)
        {
            // Initialize the rendering GL context
            // by signalling to the rendering thread
            synchronized (_renderLock) {
                // surfaceReady is cleared so the wait below can tell when createEglSurface has run
                // for this surface.
                _renderThread.surfaceAvailable = true;
                _renderThread.surfaceReady = false;
                _renderLock.notifyAll();
                boolean interrupted = false;
                // Blocks the UI thread only while the render thread is paused; it ends once
                // updatePausedState unpauses, createEglSurface sets surfaceReady or an exit is
                // requested. On a fresh thread paused starts false, so no wait happens.
                while (_renderThread.paused && !_renderThread.surfaceReady &&
                        !_renderThread.exitRequested) {
                    try {
                        _renderLock.wait();
                    } catch (InterruptedException e) {
                        // Records the interrupt instead of leaving the loop, so the wait
                        // continues until one of the loop conditions clears; the flag is restored after.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }

            if (_renderThread != null)
            {
                // setSize may block further until the loop acknowledges the new size.
                _renderThread.setSize(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        shutdownThread();
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (_renderThread != null) {
            // setSize may block until the frame at the new size has been drawn.
            _renderThread.setSize(width, height);
        }
    }

    /**
     * Each call creates a new RenderThread bound to the view through a WeakReference and replaces
     * _renderThread; with startImmediately false, the caller starts it through
     * getRenderingThread().
     */
    public void setRenderer(GLRenderer renderer, boolean startImmediately)
    {
        _renderer = renderer;

        RenderThread thread = new RenderThread(new WeakReference<GLTextureView>(this));
        _renderThread = thread;

        if (startImmediately)
        {
            thread.start();
        }
    }


    /**
     * Monitor shared by the view and its rendering thread.
     */
    public class RenderLock
    {
    }

    /**
     * Its flags form a state machine shared with the view: the view sets them under _renderLock,
     * and the loop reads them there, then leaves the lock to create the surface, call the renderer
     * and swap buffers.
     */
    public class RenderThread extends Thread {
        public WeakReference<GLTextureView> viewRef;
        /**
         * Set when a context is created, so the next unlocked step calls the renderer's
         * onSurfaceCreated.
         */
        public boolean createRequested = false;
        /**
         * Tells the unlocked step to run createEglSurface before drawing.
         */
        public boolean makeCurrentRequested = false;
        /**
         * releaseRequested marks a frame drawn for a new size; finishRequested carries it to the
         * next locked pass, which sets sizeAcked.
         */
        public boolean releaseRequested;
        public boolean finishRequested;
        public boolean paused;
        public boolean exitRequested;
        /**
         * Mirrors whether the view's SurfaceTexture exists; set by the view, acted on by
         * updatePausedState.
         */
        public boolean surfaceAvailable;
        /**
         * Set by createEglSurface on success and on failure, so onSurfaceTextureAvailable stops
         * waiting.
         */
        public boolean surfaceReady;
        /**
         * Set when surface creation or swapping failed; keeps shouldRender false until the next
         * pause clears it.
         */
        public boolean surfaceLost;
        /**
         * Set in the locked section once a context exists, before createEglSurface has made the
         * actual window surface.
         */
        public boolean eglSurfaceCreated;
        public boolean eglContextCreated;
        public boolean sizeChanged;
        /**
         * True after each setSize until the loop turns it into a resize, a surface re-creation and
         * an acknowledgement.
         */
        public boolean firstSize = true;
        /**
         * Releases a setSize caller waiting for its size to be handled.
         */
        public boolean sizeAcked;
        /**
         * Set on EGL context loss; the next pass destroys surface and context so both are rebuilt.
         */
        public boolean recreateSurfaceNeeded;
        /**
         * Allows one frame; cleared each time the loop leaves the lock to draw, set again by
         * requestRender or setSize.
         */
        public boolean readyToRender = true;
        public boolean skipEglCreate;
        /**
         * Becomes null in stopThread, after which queueEvent drops new runnables.
         */
        public Queue<Runnable> eventQueue = null;
        public boolean started = false;
        /**
         * Set when run ends, so stopThread does not join a thread that has finished.
         */
        public AtomicBoolean exited = new AtomicBoolean(false);
        public EglHelper eglHelper = null;
        /**
         * When set, runQueuedEvents returns and leaves the remaining events queued.
         */
        public AtomicBoolean eventsStopped = new AtomicBoolean(false);

        public int width = 0, height = 0;





        public RenderThread(WeakReference<GLTextureView> textureViewWeakReference)
        {
            super();
            viewRef = textureViewWeakReference;
            eventQueue = new ConcurrentLinkedQueue<>();
        }


        /**
         * Discards queued events, marks the renderer as stopping, asks the loop to exit and, with
         * waitForExit, joins until run ends. The callback then runs on the caller's thread before
         * setStopping(false).
         */
        public void stopThread(final Runnable callback, boolean waitForExit) {
            DebugHelper.checkThread();

            if (eventQueue != null) {
                eventQueue.clear();
                eventQueue = null;
            }

            _renderer.setStopping(true);

            //stop for GLTextureView
            if (_renderThread != null && _renderThread.started && !_renderThread.exited.get()) {

                //stop underlying thread
                synchronized (_renderLock) {
                    // The loop sees this at the top of its next locked pass or right after its
                    // wait returns.
                    _renderThread.exitRequested = true;
                    _renderLock.notifyAll();
                }

                // join runs only while the thread is still running, so the caller waits for it to
                // finish.
                if (waitForExit) {
                    if (_renderThread != null && !_renderThread.exited.get()) {
                        try {
                            join();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }

            if(callback != null)
            {
                callback.run();
            }

            _renderer.setStopping(false);
        }

        /**
         * Runs with _renderLock held. Losing the surface destroys the EGL surface but keeps the
         * context, and clears surfaceLost so the next surface can render; regaining it unpauses.
         * Both transitions wake waiters such as onSurfaceTextureAvailable.
         */
        public final void updatePausedState()
        {
            if (!surfaceAvailable && !paused)
            {
                if (eglSurfaceCreated)
                {
                    destroySurface();
                }
                paused = true;
                surfaceLost = false;
                _renderLock.notifyAll();
            }

            if ((surfaceAvailable && paused))
            {
                paused = false;
                _renderLock.notifyAll();
            }
        }

        /**
         * Runs on the render thread outside the lock. Replaces any previous window surface with
         * one built on the view's current SurfaceTexture and makes the context current on it.
         * Success and failure both set surfaceReady; failure also sets surfaceLost, which keeps
         * shouldRender false until updatePausedState clears it after the surface goes away.
         */
        public final boolean createEglSurface() {
            if (EglHelper.egl == null) {
                throw new RuntimeException("EGL not initialized");
            }
            if (eglHelper.display == null) {
                throw new RuntimeException("EGL display not initialized");
            }
            if (eglHelper.config == null) {
                throw new RuntimeException("EGL config not initialized");
            }
            // The old surface is released first, then rebuilt from the current SurfaceTexture.
            eglHelper.destroySurface();

            TextureView view = eglHelper.viewRef.get();
            if (view != null && view.getSurfaceTexture() != null) {
                // Attribute list holding only the terminator.
                int[] surfaceAttribs = {EGL10.EGL_NONE};
                eglHelper.surface = EglHelper.egl.eglCreateWindowSurface(eglHelper.display, eglHelper.config,
                        view.getSurfaceTexture(), surfaceAttribs);
            } else {
                eglHelper.surface = null;
            }

            boolean surfaceCreated;
            EGLSurface surface = eglHelper.surface;
            if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                if (view.getSurfaceTexture() != null) {
                    if (EglHelper.egl.eglMakeCurrent(eglHelper.display, eglHelper.surface, eglHelper.surface,
                            eglHelper.context)) {
                        surfaceCreated = true;
                    } else {
                        DebugHelper.logEglError(EglHelper.egl.eglGetError());
                        surfaceCreated = false;
                    }
                } else {
                    surfaceCreated = false;
                }
            } else {
                DebugHelper.logEglError(EglHelper.egl.eglGetError());
                surfaceCreated = false;
            }

            if (surfaceCreated) {
                synchronized (_renderLock) {
                    surfaceReady = true;
                    _renderLock.notifyAll();
                }
                return true;
            } else {
                synchronized (_renderLock) {
                    surfaceReady = true;
                    surfaceLost = true;
                    _renderLock.notifyAll();
                }
                return false;
            }
        }

        /**
         * Called from runLoop with _renderLock held, so queueEvent callers block while events run.
         * Events stay queued until context, surface and SurfaceTexture all exist; then the context
         * is made current and the queue is drained one poll at a time, with eventsStopped and the
         * queue, which stopThread may null, rechecked before each poll.
         */
        public final void runQueuedEvents() {
            if (eventQueue != null && !eventQueue.isEmpty()) {

                if (!eglContextCreated || !eglSurfaceCreated || !surfaceAvailable) {
                    return;
                }

                EGLContext currentContext = EglHelper.egl.eglGetCurrentContext();
                if (currentContext != eglHelper.context) {
                    EglHelper.egl.eglMakeCurrent(eglHelper.display, eglHelper.surface, eglHelper.surface,
                            eglHelper.context);
                }

                while (true) {

                    if (eventsStopped.get()) {
                        return;
                    }

                    if (eventQueue == null || eventQueue.size() <= 0) {
                        break;
                    }

                    Runnable event = null;
                    if (eventQueue != null) {
                        event = eventQueue.poll();
                    }
                    if (event != null) {
                        event.run();
                    }
                }
            }
        }

        /**
         * Each outer pass waits under the lock until a frame may be drawn, then works outside it.
         * Example, setSize(800, 600) on a fresh thread with the surface available: the locked pass
         * creates the context, marks the surface, sees firstSize and breaks; outside,
         * createEglSurface runs, the renderer gets onSurfaceCreated and onSurfaceChanged(800, 600,
         * ...), a frame is drawn and finishRequested is set; the next locked pass sets sizeAcked
         * and wakes setSize.
         */
        public final void runLoop() throws InterruptedException {

            // A new EglHelper for each run, sharing the view reference it uses to find the
            // SurfaceTexture.
            eglHelper = new EglHelper(viewRef);
            eglContextCreated = false;
            eglSurfaceCreated = false;
            try {
                while (!exitRequested) {
                    synchronized (_renderLock) {
                        while (true) {
                            if (exitRequested) {
                                return;
                            }

                            // Queued events run first in every pass, and only once a surface
                            // exists.
                            runQueuedEvents();

                            // Do we need to give up the EGL surface and context?
                            if (recreateSurfaceNeeded)
                            {
                                destroySurface();
                                destroyContext();
                                recreateSurfaceNeeded = false;
                            }
                            updatePausedState();
                            // Have we been asked to release the surface?
                            if (finishRequested) {
                                releaseRequested = false;
                                finishRequested = false;
                                sizeAcked = true;
                                _renderLock.notifyAll();
                            }

                            // Ready to draw?
                            if (shouldRender()) {

                                // If we don't have an EGL context, try to acquire one.
                                if (!eglContextCreated) {
                                    if (skipEglCreate) {
                                        skipEglCreate = false;
                                    } else {
                                        try {
                                            eglHelper.start();
                                        } catch (RuntimeException t) {
                                            // Waiters are woken before the failure leaves the
                                            // loop; the finally block then tears down EGL.
                                            _renderLock.notifyAll();
                                            throw t;
                                        }
                                        eglContextCreated = true;
                                        createRequested = true;
                                        _renderLock.notifyAll();
                                    }
                                }

                                if (eglContextCreated && !eglSurfaceCreated) {
                                    // The real EGL surface is made outside the lock because
                                    // makeCurrentRequested is set.
                                    eglSurfaceCreated = true;
                                    makeCurrentRequested = true;
                                    sizeChanged = true;
                                }


                                if (eglSurfaceCreated) {
                                    // A pending setSize forces a resize notification, a fresh
                                    // surface for the new dimensions and, through
                                    // releaseRequested, an acknowledgement after this frame.
                                    if (firstSize) {
                                        sizeChanged = true;
                                        releaseRequested = true;
                                        makeCurrentRequested = true;
                                        firstSize = false;
                                    }

                                    // Done updating state, so break out of the Locked section
                                    // to render this frame

                                    readyToRender = false;
                                    _renderLock.notifyAll();
                                    break;
                                }
                            }

                            // Nothing to draw: sleep until a view callback, queueEvent or
                            // requestRender notifies; an interrupt here ends run.
                            _renderLock.wait();
                        }
                    }

                    if (makeCurrentRequested) {
                        if (createEglSurface()) {
                            makeCurrentRequested = false;
                        } else {
                            // Surface creation failed: back to the locked wait, where surfaceLost
                            // now keeps shouldRender false.
                            continue;
                        }
                    }

                    if (createRequested) {
                        GLTextureView view = viewRef.get();
                        if (view != null) {
                            // The renderer is told first, then the view's own onSurfaceCreated
                            // hook, both on this thread.
                            view._renderer.onSurfaceCreated();
                        }
                        onSurfaceCreated();
                        createRequested = false;
                    }

                    if (sizeChanged) {
                        int w = width;
                        int h = height;

                        GLTextureView view = viewRef.get();
                        if (view != null) {
                            // Density comes from the view's display metrics, the config id from
                            // the EglHelper.
                            view._renderer.onSurfaceChanged(w, h, getContext().getResources().getDisplayMetrics().density, eglHelper.configId);
                        }

                        sizeChanged = false;
                    }

                    if (surfaceAvailable) {
                        // Locking on the class object lets only one RenderThread at a time, across
                        // all instances, draw and swap.
                        synchronized (RenderThread.class) {
                            EGLContext currentContext = EglHelper.egl.eglGetCurrentContext();
                            if (currentContext != eglHelper.context) {
                                EglHelper.egl.eglMakeCurrent(eglHelper.display, eglHelper.surface,
                                        eglHelper.surface, eglHelper.context);
                            }
                            GLTextureView view = viewRef.get();
                            if (view != null) {
                                view._renderer.onDrawFrame();
                            }
                            swapBuffers();
                        }
                    }
                    // Defers the size acknowledgement to the next locked pass, after this frame
                    // was swapped.
                    if (releaseRequested) {
                        finishRequested = true;
                    }
                }
            } finally {
                // Runs on exit, interrupt or exception, releasing the surface before the context.
                synchronized (_renderLock) {

                    destroySurface();
                    destroyContext();
                }
            }
        }

        /**
         * Stores the size, arms a resize and a frame, then waits for sizeAcked, but only while the
         * thread could actually draw: a context and surface exist and shouldRender holds. A call
         * from the render thread itself, or with width or height 0, returns at once.
         */
        public void setSize(int w, int h) {
            synchronized (_renderLock) {
                width = w;
                height = h;
                firstSize = true;
                readyToRender = true;
                sizeAcked = false;
                _renderLock.notifyAll();
                // Block until the render thread has acknowledged
                // the size change.
                boolean interrupted = false;
                while (Thread.currentThread() != this && !exitRequested && !sizeAcked &&
                       (eglContextCreated && eglSurfaceCreated && shouldRender())) {
                    try {
                        _renderLock.wait();
                    } catch (InterruptedException e) {
                        // Keeps waiting after an interrupt and restores the flag for the caller.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        /**
         * Null is rejected; after stopThread the runnable is dropped, but waiters are still woken.
         */
        public void queueEvent(Runnable r) {
            if (r == null) {
                throw new IllegalArgumentException("Runnable must not be null");
            }
            synchronized (_renderLock) {
                if (eventQueue != null) {
                    eventQueue.add(r);
                }
                _renderLock.notifyAll();
            }
        }

        /**
         * Example: with the surface present and readyToRender set, a 0x600 size still gives false,
         * so nothing draws until a real size arrives.
         */
        public final boolean shouldRender() {
            return surfaceAvailable && !surfaceLost &&
                    width > 0 && height > 0 && readyToRender;
        }

        public void requestRender() {
            synchronized (_renderLock) {
                readyToRender = true;
                _renderLock.notifyAll();
            }
        }

        /**
         * Called with the lock held; the next ready pass then creates a new context through
         * eglHelper.start.
         */
        public final void destroyContext() {
            if (eglContextCreated) {
                eglHelper.finish();
                eglContextCreated = false;
                _renderLock.notifyAll();
            }
        }

        public final void destroySurface() {
            if (eglSurfaceCreated) {
                // The flag is cleared first, so the next ready pass requests a new surface.
                eglSurfaceCreated = false;
                eglHelper.destroySurface();
            }
        }

        /**
         * Maps each outcome to an EGL code: a missing display or surface gives EGL_NOT_INITIALIZED
         * or EGL_BAD_SURFACE without calling EGL. Success notifies the renderer; a lost context
         * schedules full re-creation on the next pass; any other error is logged and sets
         * surfaceLost, which stops rendering until the surface goes away and comes back.
         */
        public final void swapBuffers() {
            int err;
            EGLDisplay display = eglHelper.display;
            if (display == null) {
                err = EGL10.EGL_NOT_INITIALIZED;
            } else {
                EGLSurface surface = eglHelper.surface;
                if (surface == null) {
                    err = EGL10.EGL_BAD_SURFACE;
                } else if (!EglHelper.egl.eglSwapBuffers(display, surface)) {
                    err = EglHelper.egl.eglGetError();
                } else {
                    err = EGL10.EGL_SUCCESS;
                }
            }

            if (err == EGL10.EGL_SUCCESS) {
                GLTextureView view = viewRef.get();
                if (view != null)
                {
                    view._renderer.onFrameSwapped();
                }
            } else {
                // Check for context loss first, then error
                switch (err) {
                    case EGL11.EGL_CONTEXT_LOST:
                        recreateSurfaceNeeded = true;
                        break;

                    // EGL_BAD_SURFACE falls through to the default handling.
                    case EGL10.EGL_BAD_SURFACE:

                    default:
                        DebugHelper.logEglError(err);
                        synchronized (_renderLock) {
                            surfaceLost = true;
                            _renderLock.notifyAll();
                        }
                        break;
                }
            }
        }

        @Override
        public void run()
        {
            setName("GLThread " + getId());
            try
            {
                runLoop();
            } catch (InterruptedException e)
            {
                // Reached when shutdownThread's interrupt ends a wait in the loop.
                e.printStackTrace();
            } finally
            {
                exited.set(true);
            }
        }

        @Override
        public synchronized void start()
        {
            // Set before starting, so shutdownThread signals only a thread that was started.
            started = true;
            super.start();
        }
    }
}
