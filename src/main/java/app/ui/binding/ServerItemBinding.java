/*
 * Abstract holder for a server list row: a checkbox, an icon, the name text and the root
 * ConstraintLayout, stored from the constructor for subclasses that map them from the view tree.
 * inflate builds the item_server layout through DataBindingUtil and casts the result to this type,
 * which gives callers typed access to the row's views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public abstract class ServerItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView serverIcon;
    public final TextView serverName;
    public final ConstraintLayout rootLayout;

    public ServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ImageView imgServer
            , TextView serverNameTextView
            , ConstraintLayout serverSelectorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.serverIcon = imgServer;
        this.serverName = serverNameTextView;
        this.rootLayout = serverSelectorLayout;
    }
    /**
     * attachToRoot follows LayoutInflater rules: when it is false, root supplies only layout
     * parameters and the row is not added to it.
     */
    public static ServerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ServerItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_server, root, attachToRoot);
    }

}
