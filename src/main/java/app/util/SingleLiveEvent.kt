package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Custom [MutableLiveData] class which triggers only once.
 *
 * @property pending boolean trigger.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

	private val pending = AtomicBoolean(false)

	/**
	 * The event is emitted once, it's emitted as the pending flag is set to true,
	 * waiting for the compare-and-set to set it back to false.
	 */
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		// Every observer shares one flag, so only the first observer notified receives each value;
		// later ones see it already false.
		super.observe(owner, Observer<T> { t ->
			pending.let {
				//resets the flag and notifies only if it was set
				if (it.compareAndSet(true,false)) {
					observer.onChanged(t)
				}
			}
		})
	}

	/**
	 * update boolean value to true.
	 */
	override fun setValue(value: T?) {
		// Set before dispatch so the wrapped observers find it true during super.setValue.
		pending.set(true)
		super.setValue(value)
	}
}
