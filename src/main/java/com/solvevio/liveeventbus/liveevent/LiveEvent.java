package com.solvevio.liveeventbus.liveevent;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData of events: observeEvent delivers only the values set after the observer came, not
 * the last one from before.
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /** Sets the value now on the main thread, or posts it from any other. */
    public void safeSetValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }

    public void postResult(T value) {
        safeSetValue(value);
    }

    public T currentData() {
        return getValue();
    }

    public T currentValue() {
        return getValue();
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        observe(owner, new Observer<T>() {
            private int seen = start;

            @Override
            public void onChanged(T value) {
                if (version == seen) return;
                seen = version;
                observer.onChanged(value);
            }
        });
    }
}
