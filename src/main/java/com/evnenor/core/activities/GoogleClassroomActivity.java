/*
 * Shows a Google Classroom share page for one file in a WebView, with optional immersive mode.
 * onCreate reads the "filePath" extra, sets the layout and the requested orientation.
 * onAttachedToWindow, which runs later, looks up the views, sets up the WebView, wires the done
 * button and loads the share URL. When ViewUtils.immersiveMode is on, immersive mode is applied
 * again on resume and whenever the window gets focus.
 */
package com.evnenor.core.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import activitysupport.ClassroomWebViewClient;
import activitysupport.DoneClickListener;

import r7.ScreenTracker;

import com.evnenor.evnenor.R;

import common.MessageJoiner;

import w6.ViewUtils;

public class GoogleClassroomActivity extends Activity {
    /**
     * Set in onCreate from the "filePath" extra and appended as-is after the share URL's query
     * prefix.
     */
    public String filePath;
    public WebView webView;

    /**
     * Does nothing unless ViewUtils.immersiveMode is on. Otherwise it makes the status and
     * navigation bars translucent, goes full screen, and adds a listener that sets the system UI
     * flags again each time the bars become visible.
     */
    public final void applyImmersiveMode() {
        if (ViewUtils.immersiveMode) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(4866);
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override // android.view.View.OnSystemUiVisibilityChangeListener
                public void onSystemUiVisibilityChange(int visibility) {
                    if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }

    @Override // android.app.Activity
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The WebView must exist in the layout or the calls below throw; the done button is
        // optional.
        this.webView = (WebView) findViewById(R.id.help_web_view);
        View findViewById = findViewById(R.id.help_done_button);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DoneClickListener(this));
        }
        this.webView.setInitialScale(100);
        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);
        this.webView.requestFocus(130);
        this.webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = this.webView.getSettings();
        // Pages see a fixed iPad Safari user agent instead of the WebView default.
        settings.setUserAgentString("Mozilla/5.0 (iPad; CPU OS 9_3_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Mobile/13E238");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode zooms out so the page width fits the screen when it
        // loads.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The file path becomes the url query value of the Classroom share endpoint.
        String url = MessageJoiner.concat("https://classroom.google.com/share?url=", this.filePath);
        this.webView.setWebViewClient(new ClassroomWebViewClient(this));
        this.webView.loadUrl(url);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.google_classroom_layout);
        // The launching intent must carry an extras bundle; a missing "filePath" key leaves
        // filePath null.
        this.filePath = getIntent().getExtras().getString("filePath");
        setRequestedOrientation(6);
        applyImmersiveMode();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        applyImmersiveMode();
        ScreenTracker.onScreenResumed(this);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flags are applied again only when focus is gained, not when it is lost.
        if (ViewUtils.immersiveMode && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
