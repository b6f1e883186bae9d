/*
 * Drives one GeometryOperation for a fixed list of puppets. createOperation builds it on the first
 * puppet, selectPuppets registers every puppet by unique ID, beginOperation starts it, and
 * transformPuppets sends each puppet's new matrix values as a payload. The ready flag orders these
 * calls: beginOperation clears it, so later create, select and begin calls do nothing and repeated
 * transforms feed the same operation, while cancelOperation finishes the operation and sets the
 * flag again. transformPuppets uses the operation field with no null check, so createOperation
 * must have run first.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.operations.GeometryOperation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeometryOperationWrapper implements IGeometryOperationWrapper
{
    public final List puppets;
    public final EE4AMatrix cameraZoomMatrix;
    public final EE4AMatrix zoomMatrix;
    public final ISlide slide;

    /**
     * Null until createOperation runs, and replaced by each createOperation call made while ready
     * is true.
     */
    public GeometryOperation operation = null;
    public boolean ready = true;

    public GeometryOperationWrapper(List puppets, EE4AMatrix cameraZoomMatrix, EE4AMatrix zoomMatrix, ISlide slide)
    {
        this.puppets = puppets;
        this.slide = slide;
        this.cameraZoomMatrix = cameraZoomMatrix;
        this.zoomMatrix = zoomMatrix;
    }

    public final void createOperation()
    {
        if(ready)
        {
            // Throws if the puppet list is empty; only the first puppet seeds the operation, and
            // the rest are registered in selectPuppets.
            IMCObject object = (IMCObject) puppets.get(0);
            operation = new GeometryOperation(object, true);
        }
    }

    public final void transformPuppets(EE4AMatrix matrix)
    {
        List<IGraphicPuppet> prsGeometryPuppets = new ArrayList<>(puppets);

        ArrayList puppetsInitialMatricesList = new ArrayList<>();

        for (IGraphicPuppet puppet : prsGeometryPuppets)
        {
            // The delta is wrapped in this order: the inverted screen matrix, the zoom matrix, the
            // delta, the inverse zoom and then the screen matrix. Loaded puppets skip the zoom
            // pair.
            EE4AMatrix svgZoomMatrixInv = new EE4AMatrix();
            svgZoomMatrixInv.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());

            boolean doPostConcat = puppet.isLoaded();
            if (!doPostConcat)
            {
                // A valid slide selects the camera zoom matrix and any other slide the plain zoom
                // matrix; the same choice below picks the matching inverse.
                if (slide.isValid())
                {
                    svgZoomMatrixInv.postConcat(cameraZoomMatrix);
                } else
                {
                    svgZoomMatrixInv.postConcat(zoomMatrix);
                }
            }
            svgZoomMatrixInv.postConcat(matrix);

            if (!doPostConcat)
            {
                if (slide.isValid())
                {
                    EE4AMatrix svgZoomMatrix = MatrixUtility.getInvertedMatrix(cameraZoomMatrix);
                    svgZoomMatrixInv.postConcat(svgZoomMatrix);
                } else
                {
                    EE4AMatrix svgZoomMatrix = MatrixUtility.getInvertedMatrix(zoomMatrix);
                    svgZoomMatrixInv.postConcat(svgZoomMatrix);
                }
            }

            svgZoomMatrixInv.postConcat(ScreenTransformUtility.getScreenMatrix());

            // The puppet's current matrix is moved into screen space and then through the wrapped
            // delta, and its values are what is sent for this puppet, in puppet-list order.
            EE4AMatrix m = puppet.getPrsMatrix();
            m.postConcat(ScreenTransformUtility.getScreenMatrix());
            m.postConcat(svgZoomMatrixInv);

            puppetsInitialMatricesList.add(MatrixUtility.getMatrixValues(m));
        }

        GeometryOperation.Payload payload = new GeometryOperation.Payload();
        payload.transforms = puppetsInitialMatricesList;
        operation.executeWithPayload(payload);
    }

    public final void cancelOperation()
    {
        if (operation != null)
        {
            // Finishing with a null payload ends the operation, and resetting ready lets the next
            // createOperation build a fresh one.
            operation.finishWithPayload(null);
            ready = true;
        }
    }

    public final void selectPuppets()
    {
        if(ready)
        {
            List<IGraphicPuppet> prsGeometryPuppets = new ArrayList<>(puppets);

            ArrayList ids = new ArrayList<>();
            HashMap<String,Object> puppetsMap = new HashMap<>();

            for (IGraphicPuppet puppet : prsGeometryPuppets)
            {
                ids.add(puppet.getUniqueID());
                puppetsMap.put(puppet.getUniqueID().toString(), puppet);
            }

            operation.setObjectsById(puppetsMap);
            GeometryOperation.Payload payload = new GeometryOperation.Payload();
            payload.uuids = ids;
            operation.prepareWithPayload(payload);
        }
    }

    public final void beginOperation()
    {
        if(ready)
        {
            ready = false;
            GeometryOperation.Payload payload = new GeometryOperation.Payload();
            payload.point = new MCPoint();
            operation.startWithPayload(payload);
        }
    }
}
