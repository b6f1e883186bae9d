/*
 * Polls a presentation's snapshot through PresentationsClient and reports its compression progress
 * to a listener until the snapshot reports 100. start stores the id and posts the first poll 500
 * ms later. run fetches the snapshot: a failure re-posts itself while active, and a success goes
 * to forwardProgress, which either finishes or schedules the next poll. stop clears the active
 * flag and any pending posts, so replies that arrive later are ignored.
 */
package com.evnenor.projectDetails;

import android.os.Handler;

import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.SnapshotObject;

import io.sentry.android.core.SentryLogcatAdapter;

import retrofit2.Call;
import retrofit2.Response;

class CompressionStatusProvider implements Runnable {
    public interface ICompressionStatusListener {
        void onProgress(int progressPercentages);
        void onComplete();
    }

    public long presentationId;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * every poll is posted there.
     */
    public Handler handler = new Handler();
    public ICompressionStatusListener listener;
    public boolean active = true;

    public void start(long presentationId){
        this.presentationId = presentationId;
        handler.postDelayed(this, 500);
    }

    public void setListener(ICompressionStatusListener listener) {
        this.listener = listener;
    }

    public void stop() {
        active = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void run() {
        new PresentationsClient().getSnapshot(String.valueOf(presentationId), new ErrorFriendlyRestCallback<SnapshotObject>(){
            @Override
            public void onFail(int statusCode, String errorBody) {
                SentryLogcatAdapter.d("CompressionStatusProvider", "Getting snapshot failed: " + errorBody);
                if (active && handler != null) {
                    handler.postDelayed(CompressionStatusProvider.this, 500);
                }
            }

            @Override
            public void onSuccess(Call call, Response response) {
                SnapshotObject snapshot = (SnapshotObject)response.body();
                forwardProgress(snapshot.getCompressionProgress());
            }
        });
    }

    public final void forwardProgress(int progressPercentages) {
        // With no listener, a successful reply returns here without re-posting, so polling ends.
        if (!active || listener == null || handler == null) return;
        // 100 means compression is done; anything else schedules another poll
        if (progressPercentages == 100) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes later onFail or forwardProgress calls skip scheduling, so
            // nothing polls after completion.
            handler = null;
            listener.onComplete();
        }
        else{
            handler.postDelayed(this, 500);
            // Negative values keep polling but report nothing; for example, 42 calls
            // onProgress(42) and polls again 500 ms later.
            if (progressPercentages >= 0) {
                listener.onProgress(progressPercentages);
            }
        }
    }
}
