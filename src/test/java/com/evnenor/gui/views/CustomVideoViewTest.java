/*
 * Inflates the collaboration start layout with a Material 3 themed context and checks that hiding
 * the CustomVideoView found there also hides its inner videoView.
 */
package com.evnenor.gui.views;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The collaboration start page's invite animation, inflated from its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomVideoViewTest {
    @Test
    public void theLayoutInflatesAVideoViewThatFollowsItsVisibility() {
        // Inflated with no parent, so the page is attached to no window.
        View page = LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                        com.google.android.material.R.style.Theme_Material3_Light))
                .inflate(R.layout.collaboration_start_layout, null);
        CustomVideoView view = page.findViewById(R.id.invite_collaboration_invite_animation);

        view.setVisibility(View.GONE);

        // GONE set on the outer view must reach the inner video view too.
        assertEquals(View.GONE, view.videoView.getVisibility());
    }
}
