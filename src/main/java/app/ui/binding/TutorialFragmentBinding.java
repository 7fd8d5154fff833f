/*
 * Concrete tutorial binding that connects the next and previous buttons to the view model through
 * ActionClickListener callbacks. The constructor maps 15 slots, clears locating tags, creates one
 * listener per button with IDs 1 and 2, and calls invalidateAll so the first executeBindings
 * attaches them. setVariable and setViewModel store the FirstTimeViewModel. A click then arrives
 * at onAction with the listener's ID and calls the model only if one is set. The dirty mask uses
 * 0x1 for the view model and 0x2 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.action.ActionClickListener;
import app.vpn2.FirstTimeViewModel;

import com.app.mobile.R;

public class TutorialFragmentBinding extends TutorialBinding implements ActionClickListener.ActionCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slots 1 and 2, the next and previous buttons, come from tags rather than from this map;
        // slot 0 is the root, and slots 3 to 14 come from IDs.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_arrow, 3);
        VIEWS_WITH_IDS.put(R.id.dots, 4);
        VIEWS_WITH_IDS.put(R.id.tv_scroll_right, 5);
        VIEWS_WITH_IDS.put(R.id.guideline_ll, 6);
        VIEWS_WITH_IDS.put(R.id.guideline_rr, 7);
        VIEWS_WITH_IDS.put(R.id.guideline_b, 8);
        VIEWS_WITH_IDS.put(R.id.guideline_bb, 9);
        VIEWS_WITH_IDS.put(R.id.guideline_t, 10);
        VIEWS_WITH_IDS.put(R.id.guideline_cr, 11);
        VIEWS_WITH_IDS.put(R.id.guideline_crr, 12);
        VIEWS_WITH_IDS.put(R.id.guideline_cl, 13);
        VIEWS_WITH_IDS.put(R.id.view_pager, 14);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener prevClickListener;

    public TutorialFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private TutorialFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so view-model changes reach this binding only through
        // setViewModel, never through onFieldChange.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[4]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[13]
                , (Guideline) bindings[11]
                , (Guideline) bindings[12]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (Guideline) bindings[10]
                , (Button) bindings[3]
                , (TextView) bindings[5]
                , (ViewPager) bindings[14]
                );
        // The tags on the two buttons and the root were needed only by mapBindings to find slots
        // 1, 2 and 0, so they are cleared before this binding tags the root.
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each listener carries its ID back to onAction, 1 for next and 2 for previous; they are
        // built once here and reused on every rebind.
        nextClickListener = new ActionClickListener(this, 1);
        prevClickListener = new ActionClickListener(this, 2);
        // Flag 0x2 is the bit that makes executeBindings() attach the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted, as the view model; any other ID returns false, which
        // tells the caller the variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((app.vpn2.FirstTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
            // This assigns rather than ORs, so a pending 0x1 is folded into the 0x2 full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setViewModel(FirstTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is recorded here, but executeBindings() acts only on 0x2, so setting the view model
            // attaches nothing new.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells observers of this binding that variable 1 changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock, so changes made during execution set new
        // bits for the next pass. Example: after construction and setViewModel the copy is 0x3,
        // and 0x3 & 0x2 is non-zero, so both listeners are set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.prevButton.setOnClickListener(this.prevClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
        }
    }
    // callback impls
    @Override
    public final void onAction(int id, View view) {
        app.vpn2.FirstTimeViewModel vm;
        // Both IDs call markFirstTimeComplete on the current model; when no model is set, a click
        // does nothing.
        switch(id) {
            case 1: {
                vm = mViewModel;
                boolean variable_viewModel = (vm != null);// viewModel != null
                if (variable_viewModel) {
                    vm.markFirstTimeComplete();
                }
                break;
            }
            case 2: {
                vm = mViewModel;
                boolean variable_viewModel = (vm != null);// viewModel != null
                if (variable_viewModel) {
                    vm.markFirstTimeComplete();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so every notification is rejected with false.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
