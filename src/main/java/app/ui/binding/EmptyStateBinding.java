package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {
  public static final ViewDataBinding.f_2 includedLayouts = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Slot 1 is tv_empty and slot 0 is the root layout, so the array size is 2.
    viewIdMap.put(R.id.tv_empty, 1);
  }

  public EmptyStateBinding(c.l.e_2 component, View paramView) {
    this(component, paramView, ViewDataBinding.a(component, paramView, 2, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private EmptyStateBinding(c.l.e_2 component, View paramView, Object[] arrayOfObject) {
    super(component, paramView, 0, (ConstraintLayout)arrayOfObject[0], (TextView)arrayOfObject[1]);
    this.rootLayout.setTag(null);
    paramView.setTag(c.l.j.a_2.dataBinding, this);
    // e() sets flag 1, so d() stays true until a() runs.
    e();
  }

  @Override
  public void a() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean d() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }

  @Override
  public void e() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    f();
  }

  @Override
  public boolean a(int paramInt1, Object paramObject, int paramInt2) {
    // This binding has no observed fields, so every change notification returns false.
    return false;
  }
}
