/*
 * Concrete row binding for the server item layout, with no includes, no observed fields and no
 * bound expressions. The ID map puts the icon, name and checkbox in slots 1 to 3 of a 4-slot
 * array, with the root ConstraintLayout in slot 0. Its one-bit dirty mask is set to 0x1 by
 * invalidateAll and cleared by executeBindings, which sets no view values. hasPendingBindings is
 * therefore true only between an invalidation and the next execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class ServerItemRowBinding extends ServerItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_server, 1);
        VIEWS_WITH_IDS.put(R.id.server_name_text_view, 2);
        VIEWS_WITH_IDS.put(R.id.check, 3);
    }

    public ServerItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private ServerItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, and onFieldChange accordingly returns false for any
        // input; the slot order follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        // The root's locating tag is cleared before setRootTag stores this binding on it;
        // invalidateAll then replaces the initial all-ones mask with 0x1.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): rebind all
    flag mapping end*/
}
