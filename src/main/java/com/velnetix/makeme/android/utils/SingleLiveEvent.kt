package com.velnetix.makeme.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot event: each observer gets each value set after it subscribed once, and an observer
 * that subscribes again does not see an event it was already given.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val observers = CopyOnWriteArraySet<PendingObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val registered: Observer<in T> = observers.firstOrNull { it == observer || it.observer == observer }
                ?.also { observers.remove(it) } ?: observer
        super.removeObserver(registered)
    }

    override fun setValue(value: T?) {
        observers.forEach { it.pending.set(true) }
        super.setValue(value)
    }

    /** Sends the event with no value. */
    fun call() {
        value = null
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        val pending = AtomicBoolean(false)

        override fun onChanged(t: T?) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
