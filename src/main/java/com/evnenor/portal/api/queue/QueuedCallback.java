/*
 * Network callback that passes a success or failure on to the base handling only while its queue
 * handler still counts it as valid, so stale responses are swallowed. A handler must be attached
 * through setHandler before a response arrives; CallbackQueueHandler.addCallback does this. Each
 * response removes the callback from the handler before anything else happens.
 */
package com.evnenor.portal.api.queue;

import android.content.Context;
import android.view.View;

import com.evnenor.portal.api.BaseCallback;

import androidx.fragment.app.FragmentManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class QueuedCallback<T> extends BaseCallback<T> {

    /**
     * Null until setHandler is called; while it is null, every response is ignored and gets no
     * base handling at all.
     */
    private IQueueHandler mHandler;

    /**
     * Each constructor only forwards to the matching BaseCallback constructor, and none of them
     * sets the handler.
     */
    public QueuedCallback(Context context, FragmentManager taskObserver, View disabledView) {
        super(context, taskObserver, disabledView);
    }

    public QueuedCallback(Context context, FragmentManager taskObserver, boolean showLoadingDialog) {
        super(context, taskObserver, showLoadingDialog);
    }

    public QueuedCallback(Context context, FragmentManager taskObserver, boolean showLoadingDialog, boolean flag) {
        super(context, taskObserver, showLoadingDialog, flag);
    }

    public QueuedCallback(Context context, FragmentManager taskObserver, View disabledView, boolean showLoadingDialog) {
        super(context, taskObserver, disabledView, showLoadingDialog);
    }

    public QueuedCallback(Context context, FragmentManager taskObserver, View disabledView, String loadingMessage) {
        super(context, taskObserver, disabledView, loadingMessage);
    }

    public QueuedCallback(Context context, FragmentManager taskObserver, View disabledView, boolean showLoadingDialog, String loadingMessage) {
        super(context, taskObserver, disabledView, showLoadingDialog, loadingMessage);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (mHandler == null) {
            return ;
        }

        // With CallbackQueueHandler, queuing A then B gives [B, A]. A reply for A is then invalid
        // and is only dropped, while B's reply drops both B and A and reaches super.
        if (mHandler.isCallbackValid(this)) {
            // The callback is dropped before super runs, so the queue is already updated while
            // base handling executes.
            mHandler.dropCallback(this);

            super.failure(retrofitError);
        } else {
            mHandler.dropCallback(this);
        }
    }

    public void setHandler(IQueueHandler handler) {
        mHandler = handler;
    }

    @Override
    public void success(T t, Response response) {
        if (mHandler == null) {
            return ;
        }

        // Same validity rule as failure: a stale success is removed from the queue but never
        // delivered.
        if (mHandler.isCallbackValid(this)) {
            mHandler.dropCallback(this);

            super.success(t, response);
        } else {
            mHandler.dropCallback(this);
        }
    }
}
