/*
 * ViewModel base that keeps a Context and a CompositeDisposable for subscriptions, and disposes of
 * them all in onCleared.
 */
package com.simple.music.application.base;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

    public Context context;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both fields name the same CompositeDisposable; once it is disposed, anything added later is
     * disposed at once.
     */
    public CompositeDisposable compositeDisposable = disposables;

    public BaseViewModel() {
    }

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        attach(context);
    }

    public void attach(Context context) {
        this.context = context;
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void loadData() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
