// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served on Maven Central).
// The data-binding compiler generates this interface with one getter per instance binding adapter; this app
// declares no such adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
