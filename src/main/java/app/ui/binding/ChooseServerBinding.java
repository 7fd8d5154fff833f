/*
 * Binds the server-choice card. Static tables tell mapBindings which of six slots receives each
 * view and the nested empty_state include, and the constructor hands those slots to
 * ServerListBaseBinding. A dirty-flag word guarded by the instance lock records pending work:
 * invalidateAll and field changes set bits, and executeBindings clears them before running the
 * nested empty-state binding. Lifecycle owner, invalidation and pending checks are all forwarded
 * to that include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.mobile.view.EmptyRecyclerView;
import com.app.mobile.R;

public class ChooseServerBinding extends ServerListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  /**
   * All bits are set until invalidateAll() resets the flags to 2.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    // Six slots: 0 is the card, 1 the inner ConstraintLayout, and 2 the empty_state include, which
    // sits inside the view at slot 1. Slots 3 to 5 are the views found by id in viewIdMap.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts = includes;
    includes.setIncludes(1, new String[] { "empty_state" }, new int[] { 2 }, new int[] { R.layout.empty_state });
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.choose_server_text_view, 3);
    viewIdMap.put(R.id.image_arrow, 4);
    viewIdMap.put(R.id.servers_recycler_view, 5);
  }

  public ChooseServerBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 6, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private ChooseServerBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // Arguments go to the base class in its own order: card 0, text 3, include 2, arrow 4,
    // recycler 5. The 1 is the local field count and matches onFieldChange, which handles only id
    // 0.
    super(component, paramView, 1, (CardView)arrayOfObject[0], (TextView)arrayOfObject[3], (EmptyStateBaseBinding)arrayOfObject[2], (ImageView)arrayOfObject[4], (EmptyRecyclerView)arrayOfObject[5]);
    this.cardView.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)arrayOfObject[1];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    this.emptyState.setLifecycleOwner(owner);
  }

  /**
   * Only field id 0 sets bit 0x1 and reports the change as handled. Any other id returns false and
   * leaves the flags as they were.
   */
  public final boolean onServerDataChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags under the lock first and then asks the include, so a pending include
    // keeps this binding pending even when its own flags are 0.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
    } 
    if (this.emptyState.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The include is invalidated before requestRebind, so the scheduled pass finds both this
      // binding and the include dirty.
      this.dirtyFlags = 2L;
    } 
    this.emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Local field id 0 goes to onServerDataChanged. Every other id returns false.
    return (paramInt1 != 0) ? false : onServerDataChanged(paramInt2);
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // The flags are cleared under the lock before executeBindingsOn runs the include.
      this.dirtyFlags = 0L;
    } 
    executeBindingsOn(this.emptyState);
  }
}
