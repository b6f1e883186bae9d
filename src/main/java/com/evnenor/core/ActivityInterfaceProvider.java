/*
 * Process-wide singleton that gives other code access to the current CODESupportingActivity, held
 * only through a WeakReference. setActivity installs that reference and also hands the activity to
 * the puppet views provider. Each activity-based getter re-checks the reference and returns null
 * when no live activity is attached. The project and slide getters also require the activity to be
 * a MainActivity. A uiHandler assigned from outside backs post, and bitmap listeners are kept in a
 * plain list.
 */
package com.evnenor.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.gui.activities.CODESupportingActivity;
import com.evnenor.core.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityInterfaceProvider
{
    public final PuppetsViewsProvider puppetsViewsProvider;
    public WeakReference<CODESupportingActivity> activityRef = null;
    public Handler uiHandler = null;

    @SuppressLint("StaticFieldLeak")
    public static ActivityInterfaceProvider instance = null;

    public boolean attached = false;
    /**
     * The layers of the older editor com.evnenor.core.activities.MainActivity.
     */
    public final u5.LayerRegistry layers = new u5.LayerRegistry();
    public final List<OnBitmapListener> bitmapListeners = new ArrayList<>();


    private ActivityInterfaceProvider()
    {
        puppetsViewsProvider = new PuppetsViewsProvider();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ActivityInterfaceProvider getInstance()
    {
        if (instance == null)
        {
            instance = new ActivityInterfaceProvider();
        }
        return instance;
    }

    public boolean isActivityAttached()
    {
        // True only if a reference was set and its activity has not been collected. A destroyed
        // activity that is still reachable counts as attached.
        return activityRef != null && activityRef.get() != null;
    }

    public void setActivity(CODESupportingActivity activity)
    {
        // The old reference is cleared before it is replaced. Passing null stores a reference to
        // null, so every getter then reports no activity.
        if ( activityRef != null )
        {
            activityRef.clear();
            activityRef = null;
        }

        activityRef = new WeakReference<>(activity);
        puppetsViewsProvider.activity = activity;
    }

    public View findViewById(int id)
    {
        return isActivityAttached() ? activityRef.get().findViewById(id) : null;
    }

    public Activity getActivity()
    {
        Activity activity = null;
        if ( activityRef != null )
        {
            activity = activityRef.get();
        }

        // Unlike the other getters, this one also rejects a destroyed activity and returns null
        // for it.
        if ( activity != null )
        {
            if ( !activity.isDestroyed() )
            {
                return activity;
            }
        }

        return null;
    }

    public Context getContext()
    {
        return isActivityAttached() ? activityRef.get() : null;
    }

    public IActivityServices getActivityServices()
    {
        return isActivityAttached() && activityRef.get() instanceof IActivityServices  ?  (IActivityServices) activityRef.get() : null;
    }

    public ISlide getSlide()
    {
        // Returns null when the activity is not a MainActivity or its project is null. Otherwise
        // it returns the project's currentSlide, which may itself be null.
        return isActivityAttached() && activityRef.get() instanceof MainActivity && ((MainActivity)activityRef.get()).project != null  ?  ((MainActivity)activityRef.get()).project.currentSlide : null;
    }

    /**
     * This checks that the reference still holds an activity, like the other getters.
     */
    public FragmentManager getSupportFragmentManager()
    {
        return isActivityAttached() ? activityRef.get().getSupportFragmentManager() : null;
    }

    public IProject getProject()
    {
        Project project = null;
        if ( isActivityAttached() && activityRef.get() instanceof MainActivity )
        {
            project = ((MainActivity)activityRef.get()).project;

            // A MainActivity without a project is reported as a debug exception, but null is still
            // returned. A non-MainActivity returns null without a report.
            if (project == null)
            {
                DebugExceptionsUtility.reportException("Core project service is null", null);
            }
        }

        return project;
    }

    public boolean hasHandler()
    {
        return uiHandler != null;
    }

    public void post(Runnable runnable)
    {
        // With no handler assigned, the runnable is dropped without notice. runOnUiThread below
        // does the same when no activity is attached.
        if (hasHandler())
        {
            uiHandler.post(runnable);
        }
    }

    public void runOnUiThread(Runnable runnable)
    {
        if (isActivityAttached())
        {
            activityRef.get().runOnUiThread(runnable);
        }
    }

    /**
     * Keeps a listener for a new bitmap of the current slide; the cut-out tool's scalpel mode
     * registers one to rebuild its floating controls.
     */
    public void registerListener(OnBitmapListener listener)
    {
        bitmapListeners.add(listener);
    }

    public interface OnBitmapListener
    {
        void onBitmap(android.graphics.Bitmap bitmap);
    }
}
