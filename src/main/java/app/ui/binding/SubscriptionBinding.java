/*
 * Abstract holder for a subscription entry with a title TextView and a value TextView, stored from
 * the constructor; DashboardBinding keeps two of these as included bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;

    public SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView subscriptionTitle
            , TextView subscriptionValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = subscriptionTitle;
        this.value = subscriptionValue;
    }
}
