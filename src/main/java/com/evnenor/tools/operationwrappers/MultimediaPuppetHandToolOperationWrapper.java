/*
 * Hand-tool operation for multimedia puppets: each move is first handled by the base hand tool,
 * then every puppet in the operation is asked to show its controls.
 */
package com.evnenor.tools.operationwrappers;

import android.view.MotionEvent;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.tools.operationshelpers.IHandToolGestureListener;

import java.util.List;

public class MultimediaPuppetHandToolOperationWrapper extends HandToolOperationWrapper {

    public MultimediaPuppetHandToolOperationWrapper(List items, boolean lockedAxis, boolean rotate, ISlide slide, IHandToolGestureListener listener) {
        super(items, lockedAxis, rotate, slide, listener);
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
        List<IGraphicPuppet> puppets = this.puppets;
        for(IGraphicPuppet puppet : puppets){
            // The cast expects every puppet here to be multimedia; any other puppet throws
            // ClassCastException on the first move.
            IMultimediaGraphicPuppet mPuppet = (IMultimediaGraphicPuppet)puppet;
            mPuppet.showControls();
        }
    }
}
