/*
 * Concrete binding for the mode-selection layout. mapBindings fills six slots: the root
 * ConstraintLayout at 0, then the label, the group and the three radio buttons at 1 to 5, as
 * listed in viewIdMap. With no observed fields and no includes, its only state is one dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class ModeSelectBinding extends ModeSelectBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    viewIdMap.put(R.id.modeLabel, 1);
    viewIdMap.put(R.id.modeGroup, 2);
    viewIdMap.put(R.id.light, 3);
    viewIdMap.put(R.id.dark, 4);
    viewIdMap.put(R.id.system, 5);
  }

  public ModeSelectBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 6, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private ModeSelectBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // Radio buttons are passed as slots 4, 3 and 5, the ids dark, light and system in viewIdMap,
    // in the order the base constructor's parameters expect.
    super(component, paramView, 0, (RadioButton)arrayOfObject[4], (RadioButton)arrayOfObject[3], (RadioGroup)arrayOfObject[2], (TextView)arrayOfObject[1], (RadioButton)arrayOfObject[5]);
    ConstraintLayout constraintLayout = (ConstraintLayout)arrayOfObject[0];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Only clears the flag; no view is touched.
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
      // hasPendingBindings() reports true until executeBindings() clears this flag.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // There are no observed fields, so no change is ever reported as handled.
    return false;
  }
}
