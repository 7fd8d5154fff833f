// Stand-in for androidx.databinding.BaseObservable (data-binding runtime, not served on Maven Central), with the one
// member the app's bindings call.
package androidx.databinding;

public class BaseObservable {
    /**
     * Tells property-change listeners that the property with this BR id changed. This stand-in offers no way to
     * register such listeners (nothing in the app observes a binding's properties), so nobody is waiting to hear it.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
