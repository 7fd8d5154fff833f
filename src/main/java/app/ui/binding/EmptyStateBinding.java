/*
 * Concrete binding for the empty-state layout. mapBindings fills two slots, the root at 0 and
 * tv_empty at 1, and both go to the base class. It observes no fields, so its one dirty flag only
 * records whether a rebind was requested since the last executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.tv_empty, 1);
  }

  public EmptyStateBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 2, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private EmptyStateBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // The 0 passed to the base means no observed local fields, which is why onFieldChange never
    // handles anything.
    super(component, paramView, 0, (ConstraintLayout)arrayOfObject[0], (TextView)arrayOfObject[1]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    // invalidateAll() sets flag 1, so hasPendingBindings() stays true until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Only clears the flag; this layout has no expressions to apply to its views.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
}
