package com.evnenor.evnenor.databinding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player toolbar's right container is the one holding its menu icon, apart from the left
 * container that the menu icon shows and hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverPlayerToolbarBindingTest {
    @Test
    public void rightContainerIsTheOneHoldingTheMenuIcon() {
        Application app = ApplicationProvider.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, com.evnenor.evnenor.R.style.AppTheme));

        DiscoverPlayerToolbarBinding binding = DiscoverPlayerToolbarBinding.inflate(inflater, null, false);

        assertSame(binding.menuIcon.getParent(), binding.rightContainer);
        assertSame(binding.seekBar.getParent(), binding.leftContainer);
    }
}
