/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each changed value, possibly null,
 * straight to the callback.
 */
package app.ui.navigation.observer

import androidx.lifecycle.Observer

class ObserverWrapper<T>(val callback : (item: T?) -> Unit) : Observer<T> {

    override fun onChanged(item: T?) {
        callback.invoke(item)
    }
}
