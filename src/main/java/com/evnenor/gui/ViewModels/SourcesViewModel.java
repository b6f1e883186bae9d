/*
 * Carries the source picker's UI signals from view code to observers. Each notify or show call
 * posts one value on one LiveEvent. selectSource stores the chosen SourceType before
 * dispatchSourceDialog turns it into a dialog request. The getters hand out the same event objects
 * that the methods post to, so observers see every post.
 */
package com.evnenor.gui.ViewModels;

import android.content.pm.ResolveInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.adapters.exportgrid.FileElement;

public class SourcesViewModel extends ViewModel {

    /**
     * Every post in this class goes through postValue, so callers may be off the main thread. The
     * four flag events only ever carry TRUE, so observers react to an event arriving, not to its
     * value.
     */
    public final LiveEvent<Boolean> pickedEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> closedEvent = new LiveEvent<>();
    public final LiveEvent<ShowSourcesDialogInfo> showDialogEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> finishedEvent = new LiveEvent<>();
    public final LiveEvent refreshEvent = new LiveEvent();
    /**
     * Set by selectSource and read by dispatchSourceDialog, which throws NullPointerException if
     * this is still null, because switching on a null enum does.
     */
    public SourceType sourceType;

    public LiveEvent<Boolean> getFinishedEvent() {
        return finishedEvent;
    }

    public LiveEvent<ShowSourcesDialogInfo> getShowDialogEvent() {
        return showDialogEvent;
    }

    public void notifyPicked() {
        this.pickedEvent.postValue(Boolean.TRUE);
    }

    public void notifyClosed() {
        this.closedEvent.postValue(Boolean.TRUE);
    }

    public void notifyFinished() {
        this.finishedEvent.postValue(Boolean.TRUE);
    }

    /**
     * Asks the shown source lists to be built again, as after an account was linked.
     */
    public void refreshSources() {
        this.refreshEvent.postValue(Boolean.TRUE);
    }


    public void showDialog(ShowSourcesDialogInfo info) {
        this.showDialogEvent.postValue(info);
    }

    /**
     * Stores the type first, since the dispatch switches on it, then passes a null FileElement, so
     * dialog info from this path carries only the ResolveInfo.
     */
    public void selectSource(SourceType sourceType, ResolveInfo info) {
        this.sourceType = sourceType;
        dispatchSourceDialog(null, info);
    }

    public MutableLiveData<Boolean> getClosedEvent() {
        return this.closedEvent;
    }


    /**
     * Every listed type posts the same kind of ShowSourcesDialogInfo; a SourceType value not
     * listed falls through and posts nothing.
     */
    public final void dispatchSourceDialog(FileElement element, ResolveInfo info) {
        switch (this.sourceType) {
            case SourceTypeLocalExternal:
            case SourceTypeLocalInternal:
            case SourceTypeGoogleDrive:
            case SourceTypeDropbox:
            case SourceTypeYoutube:
            case SourceTypeOther:
                showDialog(new ShowSourcesDialogInfo(element, info));
                break;
        }
    }

    public static class ShowSourcesDialogInfo {

        public final FileElement element;
        public final ResolveInfo info;

        public ShowSourcesDialogInfo(FileElement element, ResolveInfo info) {
            this.element = element;
            this.info = info;
        }

        public FileElement getElement() {
            return element;
        }

        public ResolveInfo getInfo() {
            return this.info;
        }
    }


    public MutableLiveData getPickedEvent() {
        return this.pickedEvent;
    }

    public SourceType getSourceType() {
        return sourceType;
    }
}
