/*
 * Concrete binding for the server selector layout: it maps four views by ID into slots 1 to 4 of a
 * 5-slot array, with the root ConstraintLayout in slot 0. Only image_selected and tv_server_name
 * reach fields in ServerSelectionBinding, as icon and title. There are no includes or observed
 * fields. The dirty mask is a single rebind-all bit, set by invalidateAll and cleared by
 * executeBindings, which changes no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class ServerSelectorBinding extends ServerSelectionBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_choose_server, 1);
        VIEWS_WITH_IDS.put(R.id.tv_server_name, 2);
        VIEWS_WITH_IDS.put(R.id.image_arrow, 3);
        VIEWS_WITH_IDS.put(R.id.image_selected, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public ServerSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ServerSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 3 is the arrow, slot 4 the selected image,
        // slot 1 the choose-server text and slot 2 the server name.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's locating tag before setRootTag stores this binding on it;
        // invalidateAll then swaps the initial all-ones mask for 0x1.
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
