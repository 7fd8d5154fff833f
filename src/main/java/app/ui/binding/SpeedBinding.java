/*
 * Concrete binding for the speed panel. mapBindings fills seven slots: a root ScrollView at 0,
 * then guidelines, a background image, an image and two text views at 1 to 6. It observes no
 * fields and has no includes, so its state is one dirty flag: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class SpeedBinding extends SpeedBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits are set until invalidateAll() resets the flags to 1.
   */
  public long dirtyFlags = -1L;

  public final ScrollView rootScroll;

  static {
    viewIdMap.put(R.id.guideline_l, 1);
    viewIdMap.put(R.id.guideline_r, 2);
    viewIdMap.put(R.id.img_bg, 3);
    viewIdMap.put(R.id.img, 4);
    viewIdMap.put(R.id.tv_big, 5);
    viewIdMap.put(R.id.tv_small, 6);
  }

  public SpeedBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 7, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private SpeedBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // Slot 4, img, is passed before slot 3, img_bg, so the stored img field gets the img view
    // while the background image fills the parameter the base discards.
    super(component, paramView, 0, (Guideline)arrayOfObject[1], (Guideline)arrayOfObject[2], (ImageView)arrayOfObject[4], (ImageView)arrayOfObject[3], (TextView)arrayOfObject[5], (TextView)arrayOfObject[6]);
    ScrollView scrollView = (ScrollView)arrayOfObject[0];
    this.rootScroll = scrollView;
    scrollView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; this layout binds no expressions.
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
