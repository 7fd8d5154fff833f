/*
 * Concrete binding for progress_view. mapBindings fills four slots: the root at 0, then the
 * message text, spinner and cancel button at 1 to 3. The constructor reorders them to match the
 * base class's parameter list. It observes nothing, so hasPendingBindings checks only one dirty
 * flag, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProgressViewBinding extends ProgressBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits are set until invalidateAll() resets the flags to 1.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.message_text_view, 1);
    viewIdMap.put(R.id.progress_bar, 2);
    viewIdMap.put(R.id.btn_cancel, 3);
  }

  public ProgressViewBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 4, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private ProgressViewBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // Slot 3, btn_cancel, comes first because the base constructor takes the button before the
    // text view; the root at slot 0 goes last.
    super(component, paramView, 0, (Button)arrayOfObject[3], (TextView)arrayOfObject[1], (SpinKitView)arrayOfObject[2], (ConstraintLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clears the flag without applying anything to the views.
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
