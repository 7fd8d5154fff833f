/*
 * Abstract holder for a server selection view; it keeps the selected-image view as icon and the
 * server-name text as title after passing the binding component, root and field count on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ServerSelectionBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    public ServerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageArrow
            , ImageView imageSelected
            , TextView tvChooseServer
            , TextView tvServerName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = imageSelected;
        this.title = tvServerName;
    }
}
