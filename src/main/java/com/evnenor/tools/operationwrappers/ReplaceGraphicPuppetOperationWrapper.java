/*
 * Replaces one puppet on a slide with a shape puppet through a single
 * ReplaceGraphicPuppetOperation. canApply makes the new puppet visible, registers the old and new
 * puppets, the family and the new puppet's assets, and fills a payload with their ids. When
 * avoidOverlap is set, it also looks for another puppet overlapping the old one. If that puppet is
 * eligible, the payload asks to attach to a family of it, and a new family is created when none is
 * chosen. Exceptions during prepare or execute are reported, shown and logged, and the method
 * returns false.
 */
package com.evnenor.tools.operationwrappers;

import android.text.TextUtils;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.ShapePuppet;
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCRect;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.operations.ReplaceGraphicPuppetOperation;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ReplaceGraphicPuppetOperationWrapper implements IAtomicOperationWrapper {
    public final IGraphicPuppet oldPuppet;
    public final ShapePuppet newPuppet;
    public final boolean keepLinks;
    public final boolean avoidOverlap;
    /**
     * Holds the constructor's indexes argument, passed unchanged as the payload's indexes.
     */
    public final ArrayList extraIds;
    public final MCPuppetFamily family;
    public final ISlide slide;

    /**
     * Optional; when non-empty it becomes the operation's name.
     */
    public String label;

    public ReplaceGraphicPuppetOperationWrapper(IGraphicPuppet oldPuppet, ShapePuppet newPuppet, boolean keepLinks, boolean avoidOverlap, ArrayList indexes, MCPuppetFamily family, ISlide slide) {
        this.oldPuppet = oldPuppet;
        this.newPuppet = newPuppet;
        this.keepLinks = keepLinks;
        this.avoidOverlap = avoidOverlap;
        this.extraIds = indexes;
        this.family = family;
        this.slide = slide;
    }

    @Override
    public final boolean canApply() {
        // Done before any check, so the new puppet is visible even when canApply returns false.
        newPuppet.setVisibility(Visibility.Visible);
        IGraphicPuppet oldPuppet = this.oldPuppet;
        boolean avoidOverlap = this.avoidOverlap;
        // With avoidOverlap, a selected old puppet or one with content rejects the replacement
        // outright.
        if (avoidOverlap) {
            if (oldPuppet.isSelected() || oldPuppet.hasContent()) {
                return false;
            }
        }

        ArrayList<IMCObject> effectObjects = new ArrayList<>();
        effectObjects.add(this.newPuppet);

        ReplaceGraphicPuppetOperation effect = new ReplaceGraphicPuppetOperation(effectObjects, this.slide.getCanvas(), true);
        effect.registerObject(this.oldPuppet);
        effect.registerObject(this.newPuppet);
        effect.registerObject(this.family);
        effect.addAsset(this.newPuppet.getThumbnailAsset());

        // A vector puppet carries a second asset besides the thumbnail, and both go into the
        // operation.
        if ((Object) this.newPuppet instanceof IVectorGraphicPuppet) {
            effect.addAsset(((IVectorGraphicPuppet) (Object) this.newPuppet).getAsset());
        }

        if (!TextUtils.isEmpty(this.label)) effect.setName(this.label);

        UUID sourceId = oldPuppet.getUniqueID();
        UUID targetId = this.newPuppet.getUniqueID();
        UUID resultId = this.family.getUniqueID();

        ReplaceGraphicPuppetOperation.Payload payload = new ReplaceGraphicPuppetOperation.Payload(0, 0);
        payload.sourcePuppetId = sourceId;
        payload.targetPuppetId = targetId;
        // The payload's removeSource flag takes the value of keepLinks.
        payload.removeSource = this.keepLinks;
        payload.indexes = this.extraIds;
        payload.layerId = resultId;

        boolean avoidOverlapEffect = this.avoidOverlap;
        if (avoidOverlapEffect) {
            IGraphicPuppet targetPuppet = null;

            ISlide tempSlide = this.slide;

            List puppets = tempSlide.getPuppets();
            ArrayList<IGraphicPuppet> mutablePuppets = new ArrayList(puppets);

            // Working on a copy excludes the old puppet from the overlap search without touching
            // the slide's own list.
            mutablePuppets.remove(oldPuppet);

            Collections.sort(mutablePuppets, new Comparators.PuppetZPositionComparator(slide, false));

            MCSize minSize = oldPuppet.getMinSize();
            MCPoint origin = oldPuppet.getOrigin2();
            float width = minSize.mWidth;
            float height = minSize.mHeight;

            // The search rectangle is the old puppet's minimum size placed at its origin; for
            // example, a 40x30 minimum size at (100, 50) gives the area from (100, 50) to (140,
            // 80).
            MCRect oldPuppetRect = new MCRect(0, 0, width, height);
            oldPuppetRect.offset(origin.mX, origin.mY);

            ArrayList intersectedPuppets = PuppetsUtility.filterIntersecting(oldPuppetRect, (List) mutablePuppets, false);

            // No attachment by default; only the eligible-target branch below turns it on.
            payload.attachToFamily = false;
            if (!intersectedPuppets.isEmpty()) {
                // Sorted with the other comparator direction; the loop then takes the first entry
                // that is not the old puppet.
                Collections.sort(intersectedPuppets, new Comparators.PuppetZPositionComparator(this.slide, true));

                List<IGraphicPuppet> list = intersectedPuppets;

                Iterator<IGraphicPuppet> it = list.iterator();
                while (it.hasNext()) {
                    IGraphicPuppet pickedTarget = it.next();
                    if (pickedTarget != oldPuppet) {
                        targetPuppet = pickedTarget;
                        break;
                    }
                }

                IGraphicPuppet puppetWithoutThisFamily = targetPuppet;
                // Only a target that is unlocked and for which isLoaded returns false is attached
                // to.
                if (puppetWithoutThisFamily != null && !puppetWithoutThisFamily.getIsLocked() && !puppetWithoutThisFamily.isLoaded()) {
                    MCObject targetFamilySource = null;

                    if (puppetWithoutThisFamily.isSelected()) {
                        puppetWithoutThisFamily.hasContent();
                    }

                    // A selected target without content supplies its root puppet's family; an
                    // unselected target with content supplies its own family.
                    if (targetFamilySource == null && puppetWithoutThisFamily.isSelected() && !puppetWithoutThisFamily.hasContent()) {
                        targetFamilySource = puppetWithoutThisFamily.getRootPuppet().getFamily();
                    }

                    if (targetFamilySource == null && !puppetWithoutThisFamily.isSelected() && puppetWithoutThisFamily.hasContent()) {
                        targetFamilySource = puppetWithoutThisFamily.getFamily();
                    }

                    // Any other combination leaves no family, so a new one with a random id is
                    // created and added as a result object.
                    if (targetFamilySource == null) {
                        UUID uuid = UUID.randomUUID();
                        targetFamilySource = new MCGraphicPuppetFamily(uuid, new LockData());

                        effect.addResultObject(targetFamilySource);
                    }

                    payload.attachToFamily = true;
                    payload.attachPuppetId = puppetWithoutThisFamily.getUniqueID();
                    payload.attachFamilyId = targetFamilySource.getUniqueID();

                    // Registered alongside the attach ids just written to the payload.
                    effect.registerObject(puppetWithoutThisFamily);
                    effect.registerObject(targetFamilySource);
                }
            }
        }
        try {
            boolean result = effect.prepareWithPayload(payload);
            if (result) result = effect.execute();
            return result;
        } catch (Exception e) {
            // On an exception the operation is cancelled and the error is reported through
            // UserErrorService. It is then shown in a dialog and logged with the original
            // exception as cause, and the method falls through to return false.
            effect.cancel(false);

            final String errorMessage = "Exception occurred while replacing puppet: " + e;

            ErrorData errorData = new ErrorData(KnownError.ErrorAddingObject, null, null, "", e.toString());
            UserErrorService errorService = new UserErrorService();
            errorService.reportError(errorData);

            DialogFactory.showError(errorData);

            Exception ex = new Exception(errorMessage, e);
            CrashlyticsUtility.logException(ex);
        }

        return false;
    }
}
