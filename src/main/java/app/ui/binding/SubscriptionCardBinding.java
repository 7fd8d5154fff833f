/*
 * Concrete binding for a subscription card: the ID map puts the title and value text views in
 * slots 1 and 2 of a 3-slot array, with the root CardView in slot 0. Both texts go to
 * SubscriptionBinding. There are no includes or observed fields, so onFieldChange returns false
 * for every call. invalidateAll sets the single 0x1 bit and schedules a rebind, and
 * executeBindings only clears the bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class SubscriptionCardBinding extends SubscriptionBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.subscription_title, 1);
        VIEWS_WITH_IDS.put(R.id.subscription_value, 2);
    }
    // views
    public final CardView cardView;

    public SubscriptionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private SubscriptionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the subscription title and slot 2 is its value; no local fields are observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set the mask to all ones; this call replaces it
        // with 0x1 and schedules the first executeBindings pass.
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
