/*
 * Base Retrofit callback that shows an optional progress view while a request runs, passes
 * successful results to onSuccess, and turns failures into error dialogs, automatic re-logins or
 * subclass hooks. failure first sends the offline, missing-response and 503 cases to
 * onNoServerConnection. Otherwise it reads the error body as an ErrorResponse and dispatches on
 * its code. Session-type codes call executeAutologin, which picks a login method from the stored
 * purchase token or login provider and reports the result later through onLoginSuccess or
 * onLoginFailure. A static failure counter, reset by any successful request, caps repeated
 * re-logins, and a static flag keeps dialogs raised here from stacking.
 */
package com.evnenor.portal.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.OnNoServerConnectionListener;
import com.evnenor.portal.api.enums.ErrorCode;
import com.evnenor.portal.api.enums.LoginType;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import d4.TipEntry;
import d4.TipTracker;

import e4.LoginCallback;

import i2.AppSession;

import androidx.fragment.app.FragmentManager;

import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.NetworkConnectionStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import u4.LoginResult;

import u5.AppContextHolder;

import w6.ViewUtils;

import x9.LoginManager;

import y9.DkTubeLogin;
import y9.GoogleLogin;
import y9.OktaLogin;
import y9.PasswordLogin;
import y9.PurchaseTokenLogin;
import y9.ShuLogin;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCallback<T> implements Callback<T>, OnNoServerConnectionListener
{
    /**
     * Also used as the detail text of the no-internet error built in
     * createNoServerConnectionError.
     */
    private static final String TAG = "BaseCallback";

    /**
     * Codes for which failure and showErrorMessageDialog raise no generic error dialog; they still
     * reach their dedicated hook or onError.
     */
    private static final ArrayList<String> EXCLUDED_ERRORS = new ArrayList<String>()
    {{
        add(ErrorCode.DEVICE_NOT_FOUND.name());
        add(ErrorCode.NOT_ENOUGH_RIGHTS.name());
        add(ErrorCode.APPSTORE_STATUS.name());
        add(ErrorCode.INVALID_CODE.name());
        add(ErrorCode.USER_REGISTRATION_NO_TERMS_ACCEPTED.name());
        add(ErrorCode.USER_REGISTRATION_UNDER_16_NOT_ALLOWED.name());
    }};

    /**
     * Compared against the status passed to showErrorDialogAndSendAnalytics; a match still
     * notifies tip listeners but shows no dialog and leaves the open-dialog flag unset.
     */
    private static final ArrayList<String> EXCLUDED_TO_BE_SHOWN = new ArrayList<String>()
    {{
        add(ErrorCode.NO_LOGGED_USER.name());
    }};

    /**
     * Static, so failed re-logins from every callback add up. Credential re-logins are allowed
     * while the counter is 0 to 3, so after four counted failures executeAutologin opens the login
     * dialog instead, unless a purchase token exists.
     */
    private static final int LOGIN_REPEATS = 3;
    private static int FAIL_LOGIN_COUNTER = 0;

    /**
     * Shared by all instances: true while an error dialog raised through
     * showErrorDialogAndSendAnalytics is open, and cleared by that dialog's dismiss listener.
     */
    private static boolean mErrorDialogShown = false;

    private Context mContext;
    private View mProgress;

    private String mDisplayName;
    private FragmentManager mFragmentManager;
    /**
     * True when the request comes from the login dialog; then WRONG_LOGIN_OR_PASSWORD does not
     * reopen the dialog and falls through to the later branches, usually onOtherError.
     */
    private boolean loginDialog;

    public BaseCallback (Context context, FragmentManager fm, View progress)
    {
        this (context, fm, progress, false);
    }

    public BaseCallback (Context context, FragmentManager fm, View progress, String dn)
    {
        this (context, fm, progress, false, dn);
    }

    public BaseCallback (Context context, FragmentManager fm, boolean isDialog)
    {
        this (context, fm, false, isDialog);
    }

    public BaseCallback (Context context, FragmentManager fm, boolean isDialog, boolean isPaused)
    {
        this (context, fm, null, isDialog);
    }

    public BaseCallback (Context context, FragmentManager fm, View progress, boolean isDialog)
    {
        this (context, fm, progress, isDialog, null);
    }

    /**
     * Main constructor, to which the other overloads delegate. The progress view becomes visible
     * at once and is hidden again in success or failure, so it stays up only while the request is
     * pending.
     */
    public BaseCallback (Context context, FragmentManager fm, View progress, boolean isDialog, String dn)
    {
        mContext = context;
        mProgress = progress;
        mFragmentManager = fm;
        mDisplayName = dn;

        loginDialog = isDialog;

        if (progress != null)
        {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success (T data, Response response)
    {
        // Any successful request resets the shared re-login counter, so later session errors may
        // re-login again.
        FAIL_LOGIN_COUNTER = 0;
        hideProgress();
        onSuccess(data);
    }

    public abstract void onSuccess (T data);

    @Override
    public void failure (RetrofitError error)
    {
        hideProgress();

        final boolean noInternet = !NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
        // With no network (checked only when a context exists), no HTTP response at all, or status
        // 503, the body is not parsed and the no-connection path takes over.
        if ((mContext != null && noInternet) || error.getResponse() == null || error.getResponse().getStatus() == 503)
        { //service unavailable
            onNoServerConnection(error);
            return;
        }

        try
        {
            boolean autoLoginExecuted = false;
            // May be null; every branch below checks for that, and a null value ends in
            // onOtherError, which then shows no dialog and only calls onError.
            ErrorResponse errorResponse = getErrorResponse(error);

            // Session-related codes (see checkIfNeededLogin) start a re-login. Its return value
            // only decides whether the generic dialog below is suppressed.
            if (errorResponse != null && checkIfNeededLogin(errorResponse.getCode()))
            {
                autoLoginExecuted = executeAutologin();
            }
            else if (errorResponse != null && errorResponse.getCode().equals(ErrorCode.WRONG_LOGIN_OR_PASSWORD.name()) && !loginDialog)
            {
                onWrongLoginOrPass();
            }
            else if (errorResponse != null && errorResponse.getCode().equals(ErrorCode.USER_REGISTRATION_NO_TERMS_ACCEPTED.name()))
            {
                onUserRegistrationNoTermsAccepted();
            }
            else if (errorResponse != null && errorResponse.getCode().equals(ErrorCode.USER_REGISTRATION_UNDER_16_NOT_ALLOWED.name()))
            {
                onUserRegistrationAgeConsentNotAccepted();
            }
            else
            {
                onOtherError(error, errorResponse);
            }

            //Display a generic error message for unhandled errors
            if (errorResponse != null) {
                // If onOtherError already raised a dialog, mErrorDialogShown makes this call a
                // no-op until that dialog is dismissed. The call is skipped when a re-login was
                // started, but it still runs next to the login dialog when executeAutologin
                // returned false.
                if (!EXCLUDED_ERRORS.contains(errorResponse.getCode())) {
                    if (autoLoginExecuted == false)
                    {
                        showErrorDialogAndSendAnalytics(null, null, errorResponse.getCode(), errorResponse.getMessage(), "");
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            // A RuntimeException from parsing the body or from a hook is logged together with the
            // request error and the full stack trace, then handled as a lost connection. For
            // example, a 400 response while online gives a null type in
            // createNoServerConnectionError, so no dialog appears.
            String message = e.getMessage() + "\n" + error.toString();

            final StackTraceElement[] elements = e.getStackTrace();
            String stackTrace;
            if (elements != null)
            {
                stackTrace = "\n";
                for (StackTraceElement el : elements)
                {
                    if (el != null)
                    {
                        stackTrace += "\n" + el.toString();
                    }
                }
            }
            else
            {
                stackTrace = "\nno exception stack trace";
            }

            message += stackTrace;
            CrashlyticsUtility.logException(new RuntimeException(message));

            onNoServerConnection(error);
        }
    }

    /**
     * Returns true only when a login attempt was started; the outcome arrives later through
     * onLoginSuccess or onLoginFailure. A stored purchase token takes precedence and is not capped
     * by the counter. Without one, stored login and password start a provider-specific re-login
     * while the counter allows it. Otherwise the login dialog opens (only if a FragmentManager was
     * given) and false is returned.
     */
    public boolean executeAutologin()
    {
        String login = DiscoverUserManager.getUserLogin();
        final String pass = DiscoverUserManager.getUserPass();
        final LoginType provider = DiscoverUserManager.getUserLoginType();

        String token = AppSession.getPurchaseToken();
        String data = AppSession.getPurchaseData();

        boolean hasToken = token != null && data != null;

        // Login and password must both be stored even for the Google, Okta and DkTube paths, which
        // do not use the password.
        if (!hasToken && login != null && pass != null && FAIL_LOGIN_COUNTER <= LOGIN_REPEATS)
        {
            //try relogin
            if(provider == LoginType.CHB || provider == LoginType.GOG)
            {
                autoLoginWithGoogle();
            }
            else if (provider == LoginType.OKT)
            {
                autologinWithOkta(login);
            }
            else if(provider == LoginType.SDK|| provider == LoginType.BTB)
            {
                autoLoginWithDkTube(provider);
            }
            else
            {
                // Any other provider, including a null one, uses password login; SHU selects
                // ShuLogin inside autoLoginWithUserAndPassword.
                autoLoginWithUserAndPassword(login, pass,provider);
            }
            return true;
        }
        else if (hasToken)
        {
            autoLoginWithPurchaseToken(token, data);
            return true;
        }
        else //show login dialog
        {
            showLoginDialog();
        }

        return false;
    }


    /**
     * Each autologin helper builds a fresh LoginManager. Failures and consent requests both count
     * toward FAIL_LOGIN_COUNTER, but only a failure calls onLoginFailure.
     */
    private void autoLoginWithPurchaseToken(String token, String data)
    {
        PurchaseTokenLogin purchaseTokenLogin = new PurchaseTokenLogin(token, data, true);
        LoginManager loginManager = new LoginManager();
        loginManager.login(purchaseTokenLogin, new LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                BaseCallback.this.onLoginSuccess();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                FAIL_LOGIN_COUNTER++;
                BaseCallback.this.onLoginFailure();
            }

            @Override
            public void onConsentsNeeded() {
                FAIL_LOGIN_COUNTER++;
            }
        },true);
    }

    /**
     * SHU logins use ShuLogin credentials and every other type uses PasswordLogin, each given a
     * new empty list.
     */
    private void autoLoginWithUserAndPassword(final String username, final String password, LoginType loginType) {

        LoginManager loginManager = new LoginManager();
        loginManager.login(loginType == LoginType.SHU
                ? new ShuLogin(new ShuLogin.Credentials(username, password, new ArrayList<>()))
                : new PasswordLogin(username, password, new ArrayList<>(), null), new LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                BaseCallback.this.onLoginSuccess();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                FAIL_LOGIN_COUNTER++;
                BaseCallback.this.onLoginFailure();
            }

            @Override
            public void onConsentsNeeded() {
                FAIL_LOGIN_COUNTER++;
            }
        }, true);
    }

    private void autoLoginWithDkTube(LoginType loginType)
    {
        DkTubeLogin dkTubeLogin = new DkTubeLogin(loginType);
        LoginManager loginManager = new LoginManager();

        loginManager.login(dkTubeLogin, new LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                BaseCallback.this.onLoginSuccess();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                FAIL_LOGIN_COUNTER++;
                BaseCallback.this.onLoginFailure();
            }
            @Override
            public void onConsentsNeeded() {
                FAIL_LOGIN_COUNTER++;
            }
        }, true);
    }

    private void autoLoginWithGoogle()
    {
        GoogleLogin googleLogin = new GoogleLogin();
        LoginManager loginManager = new LoginManager();

        loginManager.login(googleLogin, new LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                BaseCallback.this.onLoginSuccess();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                FAIL_LOGIN_COUNTER++;
                BaseCallback.this.onLoginFailure();

            }

            @Override
            public void onConsentsNeeded() {
                FAIL_LOGIN_COUNTER++;
            }
        }, true);
    }

    /**
     * OktaLogin needs an Activity: the context when it is one, otherwise the holder's current
     * activity. With neither, onLoginFailure fires at once without counting a failure.
     */
    private void autologinWithOkta(String login)
    {
        Activity currentActivity;

        if (mContext instanceof Activity)
        {
            currentActivity = (Activity) mContext;
        }
        else
        {
             currentActivity = AppContextHolder.getInstance().getCurrentActivity();
        }

        if(currentActivity == null)
        {
            onLoginFailure();
            return;
        }

        LoginManager loginManager = new LoginManager();
        loginManager.login(new OktaLogin(login, currentActivity), new LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                BaseCallback.this.onLoginSuccess();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                FAIL_LOGIN_COUNTER++;
                BaseCallback.this.onLoginFailure();
            }
            @Override
            public void onConsentsNeeded() {
                FAIL_LOGIN_COUNTER++;
            }
        }, true);
    }

    /**
     * Re-login outcome hooks, empty by default; subclasses override them to react once an
     * automatic login finishes.
     */
    public void onLoginSuccess() {
        //override to use
    }

    public void onLoginFailure() {
        //override to use
    }

    /**
     * Converts the error body to ErrorResponse with Retrofit's converter; the result may be null,
     * and the method can be overridden.
     */
    public ErrorResponse getErrorResponse (RetrofitError error)
    {
        return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * Default reaction to WRONG_LOGIN_OR_PASSWORD outside the login dialog.
     */
    public void onWrongLoginOrPass()
    {
        showLoginDialog();
    }

    public void onUserRegistrationNoTermsAccepted() {}

    @Deprecated
    public void onUserRegistrationAgeConsentNotAccepted() {}

    /**
     * Runs after showErrorMessageDialog for errors no dedicated branch handled, including those
     * without a parsable body.
     */
    public void onError(RetrofitError error, ErrorResponse errorResponse) {}

    /**
     * Overridable entry point; an override replaces both the dialog and onError unless it calls
     * onOtherErrorExecute.
     */
    public void onOtherError(RetrofitError error, ErrorResponse errorResponse)
    {
        onOtherErrorExecute(error, errorResponse);
    }

    public void onOtherErrorExecute(RetrofitError error, ErrorResponse errorResponse)
    {
        showErrorMessageDialog(error, errorResponse);
        onError(error, errorResponse);
    }

    /**
     * Shows a dialog only when createNoServerConnectionError found a known cause; otherwise
     * nothing is shown or reported.
     */
    @Override
    public void onNoServerConnection(RetrofitError error)
    {
        ErrorData errorData = createNoServerConnectionError(error);
        if (errorData.type != null) {
            showErrorDialogAndSendAnalytics(errorData.type, errorData.listener, errorData.status, errorData.message, errorData.detail);
        }
    }

    /**
     * Re-checks the cause in order: no network, then no response, then status 503. A reachable
     * server with any other status gives a null type. Only the no-internet case carries TAG as its
     * text.
     */
    public ErrorData createNoServerConnectionError(RetrofitError error) {
        KnownError type = null;
        if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) {
            type = KnownError.NoInternetConnection;
        } else if (error.getResponse() == null) {
            type = KnownError.DriveErrorResponseIsNull;
        } else if (error.getResponse().getStatus() == 503) {
            type = KnownError.Drive503;
        }
        String message = "";
        if (type == KnownError.NoInternetConnection) {
            message = TAG;
        }
        return new ErrorData(type, null, null, "", message);
    }

    private void hideProgress()
    {
        if (mProgress != null)
        {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a FragmentManager; callbacks created without one, such as EmptyCallback, never show
     * the login dialog.
     */
    public void showLoginDialog () {
        if (mFragmentManager != null) {
            SignInAndUpDialog.show (mFragmentManager, null, true);
        }
    }

    /**
     * Unknown codes are logged by parseErrorCode and never trigger a re-login. Only the seven
     * listed codes, INTERNAL_SERVER_ERROR among them, return true.
     */
    private boolean checkIfNeededLogin (String errorCode) {
        ErrorCode errorEnumCode = parseErrorCode (errorCode);

        if (errorEnumCode != null) {
            String errorName = errorEnumCode.name();
            switch (errorEnumCode) {
                case NO_EMAIL_OR_LOGGED_USER:
                case REGISTERED_USER_HAS_TO_LOGIN:
                case NO_LOGGED_USER:
                case INVALID_SESSION:
                case CHROMEBOOK_TOKEN_EXPIRED:
                case CHROMEBOOK_EXCEPTION:
                case INTERNAL_SERVER_ERROR:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * An unknown name is logged and yields null instead of propagating IllegalArgumentException.
     */
    public ErrorCode parseErrorCode(String errorCode) {
        ErrorCode result = null;
        try {
            result = ErrorCode.valueOf(errorCode);
        } catch (IllegalArgumentException e) {
            CrashlyticsUtility.logException(e);
        }
        return result;
    }

    /**
     * Builds the dialog text: the server message if present, else one "field - text" line per
     * entry of the raw body's fieldErrors object, else the bare code. For fieldErrors
     * {"title":"too long","displayName":"taken"} and display name "Guest", the result is "title -
     * too long\nGuest - taken", in the order keys() yields. A JSON error leaves the text empty.
     */
    private String getErrorMassage(RetrofitError error, String displayName)
    {
        if (error == null)
        {
            return null;
        }
        String result = "";
        ErrorResponse errorResponse = getErrorResponse(error);
        if (errorResponse.getMessage() != null)
        {
            result = errorResponse.getMessage();
        }
        else if (errorResponse.getFieldErrors() != null)
        {
            // The field errors are read from the raw response bytes, which requires the body to be
            // a TypedByteArray.
            String serverResposne = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            try
            {
                JSONObject errorsJSON = new JSONObject(serverResposne).getJSONObject("fieldErrors");
                Iterator<String> it = errorsJSON.keys();
                StringBuilder message = new StringBuilder("");
                int i = 0;
                while (it.hasNext())
                {
                    if (i > 0)
                    {
                        message.append("\n");
                    }
                    String key = it.next();
                    if (key.equalsIgnoreCase("displayName") && displayName != null)
                    {
                        message.append(displayName + " - " + errorsJSON.getString(key));
                    }
                    else
                    {
                        message.append( key + " - " + errorsJSON.getString(key));
                    }
                    i++;
                }
                result = message.toString();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            result = errorResponse.getCode();
        }
        return result;
    }

    /**
     * Does nothing without a parsed body, and excluded codes get no dialog. For a known code, the
     * dismiss listener first runs the subclass's onFailureResponse listener and then clears the
     * open-dialog flag.
     */
    private void showErrorMessageDialog (RetrofitError error , ErrorResponse errorResponse)
    {
        if (errorResponse == null)
        {
            return;
        }
        ErrorCode code = parseErrorCode(errorResponse.getCode());
        String errorMessage = getErrorMassage(error, mDisplayName);
        String status = null;
        if (error != null && error.getResponse() != null)
        {
            status = Integer.toString(error.getResponse().getStatus());
        }
        DialogInterface.OnDismissListener listener = code != null ? dialog -> {
            if (onFailureResponse(code) != null) {
                onFailureResponse(code).onDismiss(dialog);
            }
            mErrorDialogShown = false;
        } : dialog -> mErrorDialogShown = false;
        if (!EXCLUDED_ERRORS.contains(errorResponse.getCode())) {
            showErrorDialogAndSendAnalytics(null, listener, status, errorMessage, "");
        }
    }

    /**
     * Hook for a per-code action when the error dialog closes; null means no extra action.
     */
    public DialogInterface.OnDismissListener onFailureResponse(ErrorCode code) {
        return null;
    }

    /**
     * While a dialog from here is open, the whole call is skipped, tip notifications included. The
     * wrapper clears the flag before running the caller's listener. The flag is set only when a
     * dialog is actually shown.
     */
    private void showErrorDialogAndSendAnalytics(KnownError type, DialogInterface.OnDismissListener listener, String status, String message, String detail) {
        if (!mErrorDialogShown) {
            DialogInterface.OnDismissListener dismissListener = listener != null ? dialog -> {
                mErrorDialogShown = false;
                listener.onDismiss(dialog);
            } : dialog -> mErrorDialogShown = false;
            ErrorData errorData = new ErrorData(type, dismissListener, null, message == null ? "" : message, detail, status);
            // Tip listeners hear about every error that passes the guard, whether or not a dialog
            // follows.
            for (TipEntry entry : TipTracker.listeners) {
                entry.onError(errorData);
            }
            if (!EXCLUDED_TO_BE_SHOWN.contains(status)) {
                mErrorDialogShown = true;
                ViewUtils.showErrorDialog(errorData);
            }
        }
    }
}
