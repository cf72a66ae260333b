/*
 * Observer list with a changed flag: a subclass calls setChanged, then notifyObservers sends one
 * onChanged to each observer and clears the flag, so a second notify without a new setChanged does
 * nothing.
 */
package com.galbeto.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Observable base: notifyObservers tells every observer of a change, but only after setChanged.
 */
public class ChangeNotifier<T> {

    public interface Observer<T> {
        void onChanged(T source, T added, T removed);
    }

    private final List<Observer<T>> observers = new ArrayList<>();
    private boolean changed;

    public synchronized void addObserver(Observer<T> observer) {
        // Adding the same observer twice is ignored, so it is told once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    protected synchronized void setChanged() {
        changed = true;
    }

    public void notifyObservers(T source) {
        notifyObservers(source, null, null);
    }

    public void notifyObservers(T source, T added, T removed) {
        List<Observer<T>> copy;
        synchronized (this) {
            if (!changed) {
                return;
            }
            changed = false;
            // Observers are called on a copy outside the lock, so they may add or remove observers
            // while being told and the change applies from the next notify.
            copy = new ArrayList<>(observers);
        }
        for (Observer<T> observer : copy) {
            observer.onChanged(source, added, removed);
        }
    }
}
