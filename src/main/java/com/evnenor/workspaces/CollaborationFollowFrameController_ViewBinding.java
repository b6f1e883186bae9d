/*
 * Puts the teardrop view from a root view into a CollaborationFollowFrameController and nulls it
 * on unbind; a second unbind throws IllegalStateException because the first clears
 * followFrameTarget.
 */
package com.evnenor.workspaces;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class CollaborationFollowFrameController_ViewBinding implements Unbinder {
    public CollaborationFollowFrameController followFrameTarget;

    public CollaborationFollowFrameController_ViewBinding(CollaborationFollowFrameController collaborationFollowFrameController, View view) {
        this.followFrameTarget = collaborationFollowFrameController;
        // The view is stored uncast and gets no listener, so unbind only has to null the field.
        collaborationFollowFrameController.teardropView = Utils.findRequiredView(view, R.id.teardrop, "field 'teardropView'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CollaborationFollowFrameController collaborationFollowFrameController = this.followFrameTarget;
        if (collaborationFollowFrameController != null) {
            this.followFrameTarget = null;
            collaborationFollowFrameController.teardropView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
