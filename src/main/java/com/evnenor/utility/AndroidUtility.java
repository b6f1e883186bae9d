/*
 * Static Android helpers for window chrome, the soft keyboard, device and system settings, and
 * signing checks. The shared multiWindowMode flag is written only by updateMultiWindowState and
 * read by the dialog helpers, so that method must run before setDialogFullScreen or
 * setDialogNotFocusable can act. Showing the keyboard can be put off: showKeyboard registers a
 * KeyboardShower on a focusable window until it gains focus, and hideKeyboard removes that pending
 * listener by building an equal KeyboardShower for the same view.
 */
package com.evnenor.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evnenor.gui.views.IFocusableWindow;
import com.evnenor.sources.keys.ApiKeysStoreKt;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.DeviceContext;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AndroidUtility {
    /**
     * Starts false and is set from display metrics by updateMultiWindowState.
     */
    public static boolean multiWindowMode = false;

    /**
     * Focus listener that opens the keyboard for a view once its window gains focus. Equality uses
     * only the view, so a new instance for the same view can remove a registered one.
     */
    public static class KeyboardShower implements IFocusableWindow.IFocusChangeListener {

        public final View view;
        public final IFocusableWindow window;

        public KeyboardShower(View view, IFocusableWindow window) {
            this.view = view;
            this.window = window;
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            // A focus loss does not show the keyboard, yet the listener is still removed below.
            if (hasFocus) {
                showKeyboard();
            }
            //Remove the focus listener once the focus has changed
            if (window != null) {
                window.removeFocusChangeListener(this);
            }
        }

        public void showKeyboard() {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }

        @Override
        public boolean equals(Object obj) {
            // Ignores the window field, as hashCode does, so hideKeyboard can find the listener
            // from the view alone.
            if (obj instanceof KeyboardShower) {
                KeyboardShower other = (KeyboardShower) obj;
                return other.view.equals(view);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return view.hashCode();
        }
    }


    public static boolean isDevelopmentSettingsEnabled(Context context) {
        try {
            // Any failure reading the setting, a throw included, counts as disabled.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } catch (Throwable t) {
            // ignore
            return false;
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemProperty(String key) {
        String value = null;

        try {
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // so the receiver passed to invoke is ignored, and null is passed as the default
            // value. Any reflection failure also yields null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(clazz, key, null);
        } catch (Exception e) {
        }

        return value;
    }

    public static void setDialogFullScreen(Dialog dialog) {
        // Only in multi-window mode: hides the bars and clears the not-focusable flag that
        // setDialogNotFocusable sets, so the dialog can take focus.
        if (isMultiWindowMode()) {
            hideSystemBars(dialog.getWindow());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static boolean isAlwaysFinishActivities(Context context) {
        try {
            // Value 1 means the option is on; any other value or a throw means off.
            return Settings.System.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
        } catch (Throwable t) {
            // ignore
            return false;
        }
    }


    public static boolean isRtl() {
        Configuration configuration = ExplainApplication.getInstance().getResources().getConfiguration();
        int layoutDirection = configuration.getLayoutDirection();

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }

        return false;
    }

    // is app release build and it is signed
    public static boolean isReleaseSigned() {
        //check signing keys
        SigningData signData = PackageManagerUtilityKt.getSigningData(ExplainApplication.getInstance());
        // The SHA-1 of the app's signing certificate decides; no signing data means false.
        if (signData != null) {
            return ApiKeysStoreKt.isPlayStoreReleaseKey(signData.getSha1());
        }
        return false;
    }

    public static boolean hasMatchingSystemSignature() {
        // Only devices for which isNotPlayStoreTablet is true are compared; on any other device
        // the answer is false.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            return false;
        }
        SigningData signData = PackageManagerUtilityKt.getSigningData(ExplainApplication.getInstance());
        // The package named android carries the platform signature, so a match means the app is
        // signed with the same key as the system.
        SigningData systemSignData = PackageManagerUtilityKt.getSigningDataForPackage(ExplainApplication.getInstance(), "android");
        return (signData != null && systemSignData != null) && signData.getSha1().equals(systemSignData.getSha1());
    }

    public static void configureSoftInput(Window window) {
        if (window != null) {
            // Leaves the keyboard state as it is when the window appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // On ChromeOS the window stays focusable; elsewhere both flags are set together.
            if (!DeviceUtility.isChromeOs()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    public static void hideStatusBar(Window window) {
        if (window != null) {
            WindowInsetsControllerCompat windowInsetsControllerCompat =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            // The hidden status bar comes back for a short time after a swipe from the edge.
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars());
        }
    }

    public static void setDialogNotFocusable(Dialog dialog) {
        if (isMultiWindowMode()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static void hideSystemBars(Window window) {
        if(window != null && window.getDecorView() != null) {
            // API 30 and up use the insets controller; older versions fall back to the sticky
            // immersive UI flags, which also hide the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false);
                final WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity)context;
        } else {
            // Unwraps ContextWrapper layers recursively until an Activity or a non-wrapper context
            // is reached; a non-wrapper context gives null.
            return context instanceof ContextWrapper ? getActivity(((ContextWrapper)context).getBaseContext()) : null;
        }
    }

    public static void disableSuggestions(final EditText editText) {
        // Disables spell-check.
        int inputType = editText.getInputType();
        // Clearing the flag and then setting it below means the result always has no-suggestions
        // set, whatever it was before, with every other input type bit kept.
        inputType = ((inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0)
                ? inputType & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                : inputType;
        inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        editText.setInputType(inputType);
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view, null);
    }

    public static void hideKeyboard(View view, IFocusableWindow window) {
        if (view == null) {
            return;
        }

        //Remove showKeyboard listener if exists
        if (window != null) {
            // Removed first so a later focus gain cannot reopen the keyboard; the new instance
            // matches the registered one because equality uses only the view.
            window.removeFocusChangeListener(new KeyboardShower(view, window));
        }

        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static boolean isMultiWindowMode() {
        return AndroidUtility.multiWindowMode;
    }

    public static void updateMultiWindowState(@NonNull final Activity activity) {
        // Compares the full display size with the size the app gets; any difference in width or
        // height sets multi-window mode. Example: a real size of 1080x2340 against 1080x1170 gives
        // true.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Point realSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The same DisplayMetrics object is filled again, so the real size has to be copied into
        // realSize before this call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point metricsSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);

        boolean winMode = (realSize.x - metricsSize.x != 0) || (realSize.y - metricsSize.y != 0);

        AndroidUtility.multiWindowMode = winMode;
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, null);
    }

    public static void showKeyboard(View view, IFocusableWindow window) {
        if (view == null)
            return;

        view.requestFocus();

        KeyboardShower keyboardShower = new KeyboardShower(view, window);
        // Without window focus the keyboard waits for the window's focus callback; with no window
        // given it is shown at once.
        if(!view.hasWindowFocus() && window != null) {
            window.addFocusChangeListener(keyboardShower);
        } else {
            // showSoftInput() must be called after window has the focus.
            // in other case will not work and must have extra touch or button press to activate
            keyboardShower.showKeyboard();
        }
    }

    /** Views that reported themselves attached to a window; held weakly. */
    private static final Set<View> attachedViews = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Guarded by the set's monitor because the backing WeakHashMap is not thread-safe; an entry
     * goes once its view is garbage collected, and adding twice or removing an absent view changes
     * nothing.
     */
    public static void setViewAttached(View view, boolean attached) {
        synchronized (attachedViews) {
            if (attached) {
                attachedViews.add(view);
            } else {
                attachedViews.remove(view);
            }
        }
    }
}
