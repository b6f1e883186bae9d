package com.evnenor.core.recording.mcie2;

import java.util.Observable;

public class MCVisibilityChangeObservable extends Observable{

    //NOTE - setChanged() has protected modifier, so call it is allowed only from subclass
    //So it is called here before every notification
    @Override
    public final void notifyObservers(Object value)
    {
        // Without setChanged, Observable.notifyObservers skips every observer.
        setChanged();
        //then super call notifyObservers
        super.notifyObservers(value);
    }
}
