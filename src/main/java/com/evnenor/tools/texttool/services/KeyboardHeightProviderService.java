/*
 * Opens a full-screen, transparent, non-touchable dialog whose window is resized by the soft
 * keyboard. It attaches a KeyboardLayoutListener to the global layout changes of the dialog's
 * content view. The constructor inflates the content and registers the listener, and onCreate
 * configures the window once the dialog is created. The nested observer interface takes a height
 * value, and the public fields expose the activity and its content root.
 */
package com.evnenor.tools.texttool.services;

import keyboardlayout.KeyboardLayoutListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.evnenor.R;
import com.evnenor.utility.AndroidUtility;

/**
 * This class detects keyboard height
 */
public class KeyboardHeightProviderService extends Dialog implements IKeyboardHeightProviderService {

    ///////////////////////////////////////////////////////
    // Public fields
    ///////////////////////////////////////////////////////

    public final FragmentActivity activity;
    public final View contentView;
    /**
     * The activity's own content view, looked up once at construction.
     */
    public final View contentRoot;
    /**
     * Stays null until other code assigns an observer.
     */
    public KeyboardHeightObserver keyboardHeightObserver;

    ///////////////////////////////////////////////////////
    // Public methods
    ///////////////////////////////////////////////////////

    public KeyboardHeightProviderService(final FragmentActivity anActivity) {

        super(anActivity, R.style.DialogFullScreen);

        activity = anActivity;

        LayoutInflater inflater = (LayoutInflater) anActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.measure_keyboard_popup, null, false);

        // Colour 0 is fully transparent, so the dialog draws nothing over the activity.
        contentView.setBackgroundColor(0);
        setContentView(contentView);

        contentRoot = anActivity.findViewById(android.R.id.content);

        // The listener receives this service and is tied to the dialog's content view, which is
        // the view that changes size when the keyboard appears.
        KeyboardLayoutListener listener = new KeyboardLayoutListener(this, 0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null) {
            // ADJUST_RESIZE shrinks the window while the keyboard is shown, which changes its
            // layout; STATE_ALWAYS_VISIBLE asks for the keyboard when the window gets focus.
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // NOT_FOCUSABLE with ALT_FOCUSABLE_IM leaves focus with the activity while the window
            // still works with the input method; NOT_TOUCHABLE lets touches pass to the windows
            // beneath.
            window.addFlags(LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.addFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            AndroidUtility.hideStatusBar(window);
            window.getAttributes().setTitle("KeyboardHeightProvider");
        }
    }

    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int height);
    }
}
