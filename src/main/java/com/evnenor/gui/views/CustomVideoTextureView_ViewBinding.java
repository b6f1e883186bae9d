/*
 * Fills a CustomVideoTextureView's video and image fields from a layout view, and unbind clears
 * them and drops the target.
 */
package com.evnenor.gui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public final class CustomVideoTextureView_ViewBinding implements Unbinder {

    public CustomVideoTextureView target;

    public CustomVideoTextureView_ViewBinding(CustomVideoTextureView customVideoTextureView, View view) {
        this.target = customVideoTextureView;
        // Butter Knife's findRequiredView throws if the id is absent, and castView throws if the
        // view is not the expected class, so binding fails fast.
        customVideoTextureView.video = Utils.castView(Utils.findRequiredView(view, R.id.video, "field 'video'"), R.id.video, "field 'video'",
                ExoVideoTextureView.class);
        // The id comes from the com.radaee.viewlib R class, not the app's own R.
        customVideoTextureView.image = Utils.castView(Utils.findRequiredView(view, com.radaee.viewlib.R.id.screen, "field 'image'"),
                com.radaee.viewlib.R.id.screen, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomVideoTextureView customVideoTextureView = this.target;
        // A second unbind throws, because the first one nulled target.
        if (customVideoTextureView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        customVideoTextureView.video = null;
        customVideoTextureView.image = null;
    }
}
