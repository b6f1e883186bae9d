/*
 * Shared base for view models that create or join a live collaboration session. The starting calls
 * (startCollaboration, startWithListener, reloadLiveSession) set the connecting flag to false and
 * hand a LiveSessionConnectionListener to the session helper. When the room is ready, that
 * listener runs logAndJoin, then joinByRoomAndPres or joinWithExtra, then joinPresentation and
 * launchJoin, which posts a Bundle on bundleEvent. The template, start data and deep-link code are
 * stored in fields beforehand and read when that Bundle is built. Outcomes reach observers through
 * LiveData and one-shot LiveEvent fields, and each posted error is also reported to the error
 * service.
 */
package com.evnenor.gui.ViewModels;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.freemiumLimits.limitsCheckCommands.CloudStorageLimitCheckCommand;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.api.PresentationsApi;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.ActionType;
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData;
import com.evnenor.portal.webservice.model.CollaborationScreenSize;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper;
import com.weltaren.common.sentry.SentryKt;
import com.weltaren.common.templates.model.MCTemplate;
import com.weltaren.homescreen.loadproject.IProjectLoadingService;
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LiveSessionJoinableViewModel extends  ViewModel
{
    public final PersistentSessionHelper sessionHelper;

    public final RecentProjectsLoader recentLoader;

    public final IProjectLoadingService projectLoader;

    /**
     * Carries the join Bundle built by launchJoin. It is posted with postValue, so it can be sent
     * from any thread.
     */
    public final MutableLiveData<Bundle> bundleEvent = new LiveEvent<>();

    public final LiveEvent<ErrorData> errorEvent = new LiveEvent<>();

    public final LiveEvent<ErrorData> joinErrorEvent = new LiveEvent<>();

    /**
     * Receives the origin code when a room is ready with no join code and only a join code was
     * asked for.
     */
    public final MutableLiveData<String> roomCodeEvent = new LiveEvent<>();

    /**
     * Set to true once a ready room is actually joined; nothing in this class sets it back.
     */
    public final MutableLiveData<Boolean> collaborationActive = new LiveEvent<>();
    /**
     * Set when the session's follow-me restrictions changed while the editor could not show them; the older
     * editor shows the restrictions once and clears it.
     */
    public final RestrictionsNotice restrictionsNotice = new RestrictionsNotice();

    public static class RestrictionsNotice {
        public boolean pending;
    }

    /**
     * Guard read in onRoomReady: a ready room is joined only while this holds false. The starting
     * calls set it to false and resetJoining sets it to true, which makes a room that becomes
     * ready afterwards skip the join.
     */
    public final LiveEvent<Boolean> connecting = new LiveEvent<>(false);

    public final LiveEvent<ErrorData> reloadErrorEvent = new LiveEvent<>(null);

    /**
     * Only startWithListener sets this to true; the listener callbacks and the other starting
     * calls set it to false.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Raised by a ready room or a reload request and cleared by launchJoin or by an error path.
     */
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>();

    /**
     * Optional deep-link code; when set it is added to the join Bundle and decides isLmsLink.
     */
    public DeepLinkCodeObject deepLinkCode = null;

    public final Limiter limiter;

    public UserErrorService errorService;

    public MutableLiveData<List<MyDriveProjectObject>> recentProjects = new LiveEvent<>();

    /**
     * Cancels a pending join: with connecting true, a later onRoomReady clears loading but does
     * not join.
     */
    public void resetJoining()
    {
        busy.setValue(false);
        connecting.setValue(true);
    }

    public LiveSessionJoinableViewModel(@NonNull PersistentSessionHelper sessionHelper, @NonNull RecentProjectsLoader recentLoader, @NonNull Limiter limiter, @NonNull UserErrorService errorService)
    {
        super();
        // busy starts at false, while loading keeps no value until a start call sets it.
        busy.setValue(false);

        this.sessionHelper = sessionHelper;
        this.recentLoader = recentLoader;
        this.limiter = limiter;
        this.errorService = errorService;
        projectLoader = new ProjectLoadingService();
    }

    public final void launchJoin(String code, String presentationCode, String title)
    {
        // Builds the Bundle from the given codes and title plus the template and start data stored
        // by earlier calls; for example, joinByCode("ABC") packs ABC as both the room and
        // presentation code with a null title. The Bundle is posted asynchronously while busy is
        // cleared at once with setValue, so this must run on the main thread.
        Bundle bundle = new Bundle();
        StartCollaborationData data = startData;
        JoinCollaborationProjectBundleParams params = new JoinCollaborationProjectBundleParams(presentationCode, code, title, data, template);
        bundle.putParcelable("JoinCollaborationProjectParams", params);

        final DeepLinkCodeObject codeObject = deepLinkCode;
        // The deep-link code is added only when one is set, so the Bundle never holds a null entry
        // under that key.
        if (codeObject != null)
        {
            bundle.putParcelable("DeepLinkCodeObject", codeObject);
        }

        postJoinBundle(bundle);
        busy.setValue(false);
    }

    /**
     * Error with no known type; the numeric code is stored as text, for example 500 becomes "500".
     */
    public ErrorData errorFromCode(final int code, String debugMessage, String message)
    {
        return new ErrorData(null, null,null, debugMessage, message, Integer.toString(code));
    }

    /**
     * Same as errorFromCode but tagged with a known error type.
     */
    public ErrorData knownErrorWithCode(@NonNull final KnownError knownError, final int code, String debugMessage, String message)
    {
        return new ErrorData(knownError, null, null, debugMessage, message, Integer.toString(code));
    }

    /**
     * Known error with no code and no origin.
     */
    public ErrorData knownError(@NonNull KnownError knownError, String debugMessage, String message)
    {
        return buildKnownError(knownError, null, debugMessage, message);
    }

    public final ErrorData buildKnownError(@NonNull KnownError knownError, String origin,  String debugMessage, String message)
    {
        return new ErrorData(knownError, null, origin, debugMessage, message);
    }

    public LiveEvent<Boolean> getConnecting()
    {
        return connecting;
    }

    public LiveEvent<ErrorData> getReloadErrorEvent()
    {
        return reloadErrorEvent;
    }

    public final CollaborationRequestBodyData buildCollaborationBody(Size windowSize, Long requiredPlugins)
    {
        // The window's width and height are cast to int for the screen size; requiredPlugins goes
        // into the body unchanged.
        return new CollaborationRequestBodyData(new CollaborationScreenSize((int)windowSize.getWidth(), (int)windowSize.getHeight()), requiredPlugins);
    }

    public DeepLinkCodeObject getDeepLinkCode()
    {
        return deepLinkCode;
    }

    public LiveData<Boolean> getCollaborationActive()
    {
        return collaborationActive;
    }

    public LiveData<ErrorData> getJoinErrorEvent()
    {
        return joinErrorEvent;
    }

    public LiveData<String> getRoomCodeEvent()
    {
        return roomCodeEvent;
    }

    public LiveEvent<ErrorData> getErrorEvent()
    {
        return errorEvent;
    }

    public LiveData<Bundle> getBundleEvent()
    {
        return bundleEvent;
    }

    /**
     * Allows to observe and show loading animation
     */
    public LiveData<Boolean> getLoading()
    {
        return loading;
    }

    public MutableLiveData<List<MyDriveProjectObject>> getRecentProjects()
    {
        return recentProjects;
    }

    public LiveData<Boolean> getBusy()
    {
        return busy;
    }

    public final boolean isLmsLink()
    {
        // True only when a deep-link code is set and its type is Lms; registerRecentProject uses
        // this to keep such projects out of the recents.
        DeepLinkCodeObject deepLinkCodeObject = deepLinkCode;
        return deepLinkCodeObject != null && deepLinkCodeObject.getCodeType() == ExternalCodeType.Lms;
    }

    public void joinByCode(final String code)
    {
        // A single code serves as both the room code and the presentation code.
        joinPresentation(code, code);
    }
    public final void joinPresentation(final String code, final String presentationCode)
    {
        launchJoin(code, presentationCode, null);
    }

    /**
     * Overridable hook reached from logAndJoin; by default it joins with no title.
     */
    public void joinByRoomAndPres(String roomCode, String presentationCode)
    {
        joinPresentation(roomCode, presentationCode);
    }

    /**
     * Overridable hook that startWithListener's titled listener calls in place of
     * joinByRoomAndPres.
     */
    public void joinWithExtra(String roomCode, String presCode, String title)
    {
        launchJoin(roomCode, presCode, title);
    }

    /**
     * Fetches the presentation by code and, unless the session came from an Lms link, touches it
     * in the recents loader. onRoomReady calls this after the join is launched, and nothing waits
     * for its result.
     */
    public final void registerRecentProject(final String code)
    {
        PresentationsApi api = PortalWebService.get().getV1Api(PresentationsApi.class);

        api.getPresentation(code).enqueue(new ErrorFriendlyRestCallback<PresentationObject>()
        {
            @Override
            public void onFail(int code, String message)
            {
                // The server message becomes the debug message and the fixed text becomes the user
                // message; a failure is only reported and posts no event.
                final ErrorData errorData = errorFromCode(code, message, "Register project in recents failed");
                errorService.reportError(errorData);
            }

            @Override
            public void onSuccess(Call<PresentationObject> call, Response<PresentationObject> response)
            {
                if (!isLmsLink())
                {
                    recentLoader.touchProject(new MyDriveProjectObject(response.body()));
                }
            }
        });
    }

    /**
     * Joins an existing presentation's session with the default listener. A missing or empty code
     * is logged as an error, but the join still goes ahead.
     */
    public void startCollaboration(Long presentationId, String code, @Nullable CollaborationRequestBodyData data)
    {
        if (code == null || TextUtils.isEmpty(code))
        {
            String tag = getClass().toString();
            String msg = "Attempt to start collaboration without CODE. It's illegal now since we require it to start Invite process. Please correct this, crashing if debug (pres id: " + presentationId + ")...";
            SentryLogcatAdapter.e(tag, msg);
        }

        loading.setValue(false);
        // Setting connecting to false allows onRoomReady to join once the room is ready.
        connecting.setValue(false);

        PresentationsClient api = new PresentationsClient();
        // Logs a collaboration access for the code before the session is joined.
        api.sendPresentationAccessLog(code, ActionType.COLLABORATION, null);

        // The login state is read at call time and passed along with the presentation id, the code
        // and the optional request body.
        sessionHelper.joinSession(DiscoverUserManager.isLogged(), presentationId, code,
                new LiveSessionConnectionListener(), data);
    }

    public void startWithTemplate(Size winSize, Long presentationId, Long requiredPlugins, MCTemplate template)
    {
        // Same as startWithListener with no title, so the join takes the default logAndJoin path.
        startWithListener(winSize, presentationId, requiredPlugins, template, null);
    }

    /**
     * Creates a new project for a presentation and opens a session on it. The template is kept for
     * the join Bundle, loading stays up until a listener callback lowers it, and connecting set to
     * false lets the ready room be joined.
     */
    public void startWithListener(Size winSize, Long presentationId, Long requiredPlugins, MCTemplate template, final String title)
    {
        this.template = template;

        loading.setValue(true);
        connecting.setValue(false);

        LiveSessionConnectionListener listener;
        if (title == null)
        {
            listener = new LiveSessionConnectionListener()
            {
                @Override
                public void onConnectionError(final int code, final String s2)
                {
                    // Before the usual error handling, the listener asks the limiter for the cloud
                    // storage limit, passing the error code. When the check comes back not
                    // allowed, the server message is dropped and the base handling gets null. For
                    // example, code 500 with a not-allowed result becomes errorFromCode(500, null,
                    // ...). Nothing is posted until the check answers.
                    limiter.checkLimit(new CloudStorageLimitCheckCommand(code), (LimitStatus limitStatus) -> // check if we have enough cloud space
                    {
                        String msg = s2;
                        if (!limitStatus.isAllowed())
                        {
                            msg = null; // override error message if limit is ok
                        }
                        super.onConnectionError(code, msg);
                    });
                }
            };
        }
        else
        {
            listener = new LiveSessionConnectionListener()
            {
                @Override
                public void onConnectionError(final int code, final String s2)
                {
                    // Same limit check as in the untitled listener.
                    limiter.checkLimit(new CloudStorageLimitCheckCommand(code), (LimitStatus limitStatus) -> // check if we have enough cloud space
                    {
                        String msg = s2;
                        if (!limitStatus.isAllowed())
                        {
                            msg = null; // override error message if limit is ok
                        }
                        super.onConnectionError(code, msg);
                    });
                }

                // With a title, the join goes straight to joinWithExtra, so the Sentry drive tags
                // that the default logAndJoin sets are not set on this path.
                @Override
                public void logAndJoin(String code, String id)
                {
                    joinWithExtra(code, id, title);
                }
            };
        }

        // The request body carries the window size and required plugins to createProject.
        CollaborationRequestBodyData data = buildCollaborationBody(winSize, requiredPlugins);

        sessionHelper.createProject(presentationId, listener, data);
    }

    /**
     * Template stored by startWithListener and read by every later launchJoin until it is
     * replaced.
     */
    public MCTemplate template = null;

    /**
     * Start data for the join Bundle; it defaults to (false, null) until setStartData replaces it.
     */
    public StartCollaborationData startData = new StartCollaborationData(false, null);

    /**
     * Callbacks from the session helper that turn connection results into state and events. As an
     * inner class it reads and sets the outer view model's LiveData, and startWithListener
     * subclasses it to change error handling and the join step.
     */
    public class LiveSessionConnectionListener implements PersistentSessionHelper.IConnectionListener
    {
        @Override
        public void onRoomReady(final String myJoinCode, final String originCode, boolean joinCodeOnly)
        {
            // loading is cleared on every ready callback, whether or not the room is joined.
            loading.setValue(false);

            if (myJoinCode == null || myJoinCode.isEmpty())
            {
                // An empty join code is not a failure when only a join code was asked for: the
                // origin code goes to roomCodeEvent instead. In every other case it is posted as
                // CollaborationRoomDetailsFail.
                if (joinCodeOnly)
                {
                    roomCodeEvent.postValue(originCode);
                    return;
                }

                final ErrorData errorData = knownError(KnownError.CollaborationRoomDetailsFail, "", "Join presentation fail , received no roomCode for presCode: " + originCode);
                postError(errorData);

                return;
            }

            Boolean value = connecting.getValue();
            // The reference comparison works because setValue(false) autoboxes to the cached
            // Boolean.FALSE. A true value set by resetJoining, or a null value, means the room is
            // not joined.
            if (value == Boolean.FALSE)
            {
                collaborationActive.setValue(true);
                // busy is raised before the join; with the default hooks, launchJoin clears it
                // again within the same call.
                busy.setValue(true);

                logAndJoin(myJoinCode, originCode);
                // Registering in recents follows the join and runs as its own request.
                registerRecentProject(originCode);
            }
        }

        @Override
        public void onConnectionError(final int code, final String msg)
        {
            loading.setValue(false);
            busy.setValue(false);

            // Maps status codes to known errors: 406 gives CollaborationSimultaneousLimit, and 503
            // or 504 give CollaborationCantStartProject, with the message dropped. Any other code,
            // for example 500, gives an unknown error with the message as debug text and code
            // "500".
            final KnownError knownError = code == 406
                    ? KnownError.CollaborationSimultaneousLimit
                    : (code == 504 || code == 503 ? KnownError.CollaborationCantStartProject : null);

            ErrorData errorData = knownError != null ? knownErrorWithCode(knownError, code, "", "Join presentation fail") : errorFromCode(code, msg, "Join presentation fail");
            postError(errorData);
        }

        public void logAndJoin(final String myJoinCode, final String originCode)
        {
            // Account type label for the Sentry tags; it stays "No account" when no user is
            // cached.
            String accountType = "No account";

            if (DiscoverUserManager.getCachedUser() != null)
            {
                accountType = DiscoverUserManager.getCachedUser().getAccountType().name();
            }
            // Tags later Sentry reports with both codes, the user id, the login state and the
            // server before the join starts.
            SentryKt.setDriveTags(originCode, myJoinCode, String.valueOf(DiscoverUserManager.getUserId()), accountType, DiscoverUserManager.isLogged(), DiscoverServerManager.GetServer().name());

            joinByRoomAndPres(myJoinCode, originCode);
        }

        @Override
        public void onNetworkError()
        {
            loading.setValue(false);
            busy.setValue(false);

            // A network failure clears loading and busy and posts CollaborationNetworkError with
            // no status code.
            final ErrorData ed = knownError(KnownError.CollaborationNetworkError, "", "Join presentation fail");
            postError(ed);
        }
    }

    public void postJoinBundle(Bundle bundle)
    {
        // Uses postValue, so it can be called from any thread.
        bundleEvent.postValue(bundle);
    }

    /**
     * Reports the error, then sets errorEvent synchronously, so it must run on the main thread;
     * the listener callbacks call it, so they need to arrive there.
     */
    public void postError(final ErrorData errorData)
    {
        errorService.reportError(errorData);
        errorEvent.setValue(errorData);
    }

    /**
     * Re-joins a session from its code by looking up the presentation id and calling
     * startCollaboration; failures go to reloadErrorEvent rather than errorEvent. A null code
     * fails at once without touching loading, busy or connecting.
     */
    public void reloadLiveSession(final String code)
    {
        if (code == null)
        {
            final ErrorData ed = knownError(KnownError.CollaborationNetworkError, "", "Reload live session (getPresentationByCode) failed");
            reloadErrorEvent.postValue(ed);
            return;
        }

        // Same state that startCollaboration sets, plus busy while the lookup runs.
        loading.setValue(false);
        busy.setValue(true);
        connecting.setValue(false);

        final PresentationsClient api = new PresentationsClient();
        api.getPresentation(code, new ErrorFriendlyRestCallback<PresentationObject>()
        {
            @Override
            public void onSuccess(Call<PresentationObject> call, Response<PresentationObject> response)
            {
                final PresentationObject object = response.body();

                // Only a body with an id reaches startCollaboration; a body without an id clears
                // busy and posts the reload error.
                if (object != null)
                {
                    Long presentationId = object.getId();
                    if (presentationId != null)
                    {
                        startCollaboration(presentationId, code, null);
                    }
                    else
                    {
                        busy.setValue(false);
                        final ErrorData ed = knownError(KnownError.CollaborationNetworkError, "", "Reload live session (getPresentationByCode) failed");
                        reloadErrorEvent.postValue(ed);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message)
            {
                // A failed lookup clears busy and posts the same reload error as a missing id.
                busy.setValue(false);
                final ErrorData ed = knownError(KnownError.CollaborationNetworkError, "", "Reload live session (getPresentationByCode) failed");
                reloadErrorEvent.postValue(ed);
            }
        });
    }

    public void setDeepLinkCode(DeepLinkCodeObject codeObject)
    {
        // Stored for launchJoin and isLmsLink.
        deepLinkCode = codeObject;
    }

    public void setStartData(final StartCollaborationData startData)
    {
        // Read by the next launchJoin.
        this.startData = startData;
    }

    /**
     * Join failures go to joinErrorEvent, separate from errorEvent, and use postValue, so this can
     * be called from any thread.
     */
    public void postJoinError(ErrorData errorData)
    {
        errorService.reportError(errorData);

        joinErrorEvent.postValue(errorData);
    }
}
