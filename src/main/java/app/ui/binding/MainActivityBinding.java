/*
 * Concrete binding for a screen with a list, an included empty_state layout and several decorative
 * views, built on SelectServerBaseBinding. mapBindings fills an 11-slot array, and the private
 * constructor casts the slots into the superclass arguments; the empty-state include is the only
 * observed local field. A two-bit mask records work: 0x1 when the include reports field 0, and 0x2
 * for a full rebind from invalidateAll. Lifecycle owner, pending checks, invalidation and
 * execution are forwarded to the include, and executeBindings only clears the mask and runs it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.mobile.R;

public class MainActivityBinding extends SelectServerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The include sits inside slot 1 and lands in slot 2. The ID map fills slots 3 through 10,
        // and slot 0 is the root.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[] {"empty_state"},
                new int[] {2}, new int[] {R.layout.empty_state});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_bg, 3);
        VIEWS_WITH_IDS.put(R.id.img_app_icon, 4);
        VIEWS_WITH_IDS.put(R.id.btn_clear_logs, 5);
        VIEWS_WITH_IDS.put(R.id.list, 6);
        VIEWS_WITH_IDS.put(R.id.guideline_mm, 7);
        VIEWS_WITH_IDS.put(R.id.tv_vpn, 8);
        VIEWS_WITH_IDS.put(R.id.img_navigation, 9);
        VIEWS_WITH_IDS.put(R.id.ad_container, 10);
    }
    // views
    public final ConstraintLayout rootLayout;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which covers only the empty-state include; slot 2 is
        // passed on as EmptyStateBaseBinding.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[10]
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (EmptyStateBaseBinding) bindings[2]
                , (Guideline) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageButton) bindings[9]
                , (ListView) bindings[6]
                , (TextView) bindings[8]
                );
        // Clears the tags that located the list layout and the root, then tags the root with this
        // binding.
        this.listLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer before this body, so the initial all-ones value is
        // replaced here with 0x2.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: a pending include change of 0x1 is overwritten with 0x2; the include itself
            // is invalidated separately on the next line.
            mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                EmptyStateBaseBinding emptyStateBinding = (EmptyStateBaseBinding) object;
                return onChangeEmptyState(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts: from 0 it sets the mask to 0x1 and returns true, and otherwise the
     * mask is left untouched.
     */
    public final boolean onChangeEmptyState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the include executes, so changes reported during that pass leave a
            // fresh bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
