/*
 * Abstract holder that pairs a title TextView with a value TextView, takes them in that order from
 * the constructor and exposes them as final fields for subclasses that map them from the view
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;

    public StatsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView speedTitle
            , TextView speedValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = speedTitle;
        this.value = speedValue;
    }
}
