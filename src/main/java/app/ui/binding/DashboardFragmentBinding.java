/*
 * Concrete dashboard binding: it maps the inflated view tree into a 14-slot array, feeds the slots
 * to DashboardBinding, and tracks pending work in a three-bit dirty mask described by the flag
 * mapping at the end. The two included subscription bindings are observed as local fields 0 and 1;
 * their changes arrive through onFieldChange and set 0x1 and 0x2, while invalidateAll sets 0x4.
 * Lifecycle owner, invalidation, pending checks and execution are all forwarded to both includes.
 * executeBindings only clears the mask and runs the includes, so this class sets no view values
 * itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mobile.R;

public class DashboardFragmentBinding extends DashboardBinding {

    /**
     * The outermost ConstraintLayout, from slot 0; rootLayout, inherited from DashboardBinding, is
     * the inner content layout in slot 1.
     */
    public final ConstraintLayout rootLayout2;


    /**
     * Starts with all bits set, and the constructor replaces that with 0x4 through invalidateAll().
     */
    public long dirtyFlags = -1L;

    /**
     * Slot 1 contains two include_subscription layouts that land in slots 2 and 3; the size 14
     * matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(
                1,
                new String[] {"include_subscription", "include_subscription"},
                new int[] {2, 3},
                new int[] {R.layout.include_subscription, R.layout.include_subscription});
        // Views found by ID go to slots 4 through 13. Slots 0 to 3 come from the root, the content
        // layout and the two includes.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_bg, 4);
        VIEWS_WITH_IDS.put(R.id.img_app_icon, 5);
        VIEWS_WITH_IDS.put(R.id.btn_days_remaining, 6);
        VIEWS_WITH_IDS.put(R.id.swipe_refresh, 7);
        VIEWS_WITH_IDS.put(R.id.guideline_l, 8);
        VIEWS_WITH_IDS.put(R.id.guideline_r, 9);
        VIEWS_WITH_IDS.put(R.id.guideline_mm, 10);
        VIEWS_WITH_IDS.put(R.id.ad_container, 11);
        VIEWS_WITH_IDS.put(R.id.tv_vpn, 12);
        VIEWS_WITH_IDS.put(R.id.img_navigation, 13);
    }

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slot 3 becomes subscriptionTop and slot 2 becomes subscriptionBottom; the 2 is the number of
     * observed local fields, one for each include.
     */
    private DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (FrameLayout) bindings[11],
                (Button) bindings[6],
                (ConstraintLayout) bindings[1],
                (Guideline) bindings[8],
                (Guideline) bindings[10],
                (Guideline) bindings[9],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (ImageButton) bindings[13],
                (SubscriptionBinding) bindings[3],
                (SubscriptionBinding) bindings[2],
                (SwipeRefreshLayout) bindings[7],
                (TextView) bindings[12]);
        // Clears the tags that mapBindings used to find slots 1 and 0 once the views are captured;
        // setRootTag then stores this binding on the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to both includes so they share this binding's lifecycle owner.
        subscriptionBottom.setLifecycleOwner(lifecycleOwner);
        subscriptionTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own mask is read under the lock, and the includes are then queried outside
        // it; the first non-zero answer reports pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (subscriptionBottom.hasPendingBindings()) {
            return true;
        }
        if (subscriptionTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so pending include bits are dropped: a mask of 0x5 becomes
        // 0x4, because a full rebind covers them.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        subscriptionBottom.invalidateAll();
        subscriptionTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom include and 1 is the top one; any other ID returns false
        // and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                SubscriptionBinding bottomBinding = (SubscriptionBinding) object;
                return onChangeSubscriptionBottom(fieldId);
            case 1:
                SubscriptionBinding topBinding = (SubscriptionBinding) object;
                return onChangeSubscriptionTop(fieldId);
        }
        return false;
    }

    /**
     * Example: from a clean mask of 0, fieldId 0 gives 0x1 and returns true; any other fieldId
     * returns false and leaves the mask as it was.
     */
    public final boolean onChangeSubscriptionBottom(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubscriptionTop(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is cleared before the includes run, so a change reported during their execution
        // sets a fresh bit and keeps hasPendingBindings true.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(subscriptionBottom);
        executeBindingsOn(subscriptionTop);
    }

    /* flag mapping
        flag 0 (0x1L): subscriptionBottom
        flag 1 (0x2L): subscriptionTop
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
