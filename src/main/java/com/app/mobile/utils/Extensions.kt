package com.app.mobile.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.navigation.observer.ObserverWrapper

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Observes with a plain function; the function receives a possibly null value. */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T?) -> Unit) {
    observe(owner, ObserverWrapper(onChanged))
}
