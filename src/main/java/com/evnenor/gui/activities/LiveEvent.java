/*
 * Holds a value whose observers hear only values set after they subscribe, not the one already
 * stored when they start observing. Each observe call wraps the observer in a PendingObserver that
 * starts pending and remembers the setValue count. Its first delivery is dropped unless setValue
 * ran since subscribing, and later deliveries pass through. observeOnce adds an observer that
 * removes itself on the first value it gets, before forwarding it.
 */
package com.evnenor.gui.activities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveEvent<T> extends MutableLiveData<T> {

    public static class PendingObserver<K> implements Observer<K> {
        public final AtomicBoolean pending;
        public final Observer observer;

        public PendingObserver(Observer observer) {
            this.observer = observer;
            pending = new AtomicBoolean(true);
        }

        /**
         * Equality and hash follow the wrapped observer, so a wrapper equals the observer it wraps
         * and any other wrapper around it.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof PendingObserver) {
                return observer.equals(((PendingObserver) obj).observer);
            } else {
                return observer.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            return observer.hashCode();
        }

        @Override
        public void onChanged(@Nullable K k) {
            // the first value delivered after subscribing is skipped
            if(pending.compareAndSet(false, false) ) {
                observer.onChanged(k);
            }
            pending.set(false);
        }
    }

    /**
     * Counts setValue calls; the constructors go through super.setValue, so an initial value does
     * not bump it.
     */
    private int mVersion;

    public LiveEvent(T event) {
        super.setValue(event);
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    public LiveEvent() {
        super.setValue(null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A later mismatch means a fresh value arrived, so pending is cleared and that first
        // delivery goes through.
        final int version = mVersion;
        super.observe(owner, new PendingObserver<T>(observer) {
            @Override
            public void onChanged(@Nullable T k) {
                if (mVersion != version) {
                    pending.set(false);
                }
                super.onChanged(k);
            }
        });
    }

    public void observeOnce(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                removeObserver(this);
                observer.onChanged(t);
            }
        });
    }
}
