/*
 * Binds the main screen. Static tables tell mapBindings how to fill 26 slots, including five
 * nested includes, and the constructor passes those slots to MainBaseBinding. A dirty-flag word
 * under the instance lock records work: onFieldChange turns local field ids 0 to 4 into bits 0x1,
 * 0x2, 0x4, 0x8 and 0x10, and invalidateAll sets 0x40. executeBindings copies and clears the
 * flags, sets the server card's visibility from a boolean resource when 0x40 was set, and then
 * runs every include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.mobile.R;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

public class MainBinding extends MainBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  /**
   * All bits are set until invalidateAll() resets the flags to 0x40.
   */
  public long dirtyFlags = -1L;

  public final CoordinatorLayout mboundView0;

  public final ConstraintLayout rootLayout;

  static {
    // 26 slots in all. Each setIncludes call names the slot of the containing view, the layout,
    // and the slot the include is stored in: progress_view inside 1 goes to 9, choose_server
    // inside 2 to 8, the two include_speed layouts inside 3 to 5 and 6, and include_select_server
    // inside 4 to 7.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(26);
    includedLayouts = includes;
    includes.setIncludes(1, new String[] { "progress_view" }, new int[] { 9 }, new int[] { R.layout.progress_view });
    includedLayouts.setIncludes(2, new String[] { "choose_server" }, new int[] { 8 }, new int[] { R.layout.choose_server });
    includedLayouts.setIncludes(3, new String[] { "include_speed", "include_speed" }, new int[] { 5, 6 }, new int[] { R.layout.include_speed, R.layout.include_speed });
    includedLayouts.setIncludes(4, new String[] { "include_select_server" }, new int[] { 7 }, new int[] { R.layout.include_select_server });
    // viewIdMap assigns slots 10 to 25 to views that are located by their resource id.
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.img_bg, 10);
    viewIdMap.put(R.id.state_text_view, 11);
    viewIdMap.put(R.id.guideline_mm, 12);
    viewIdMap.put(R.id.guideline_l, 13);
    viewIdMap.put(R.id.guideline_r, 14);
    viewIdMap.put(R.id.down_speed_text_view, 15);
    viewIdMap.put(R.id.up_speed_text_view, 16);
    viewIdMap.put(R.id.btn_connect, 17);
    viewIdMap.put(R.id.btn_disconnect, 18);
    viewIdMap.put(R.id.barrier_speed, 19);
    viewIdMap.put(R.id.btn_state, 20);
    viewIdMap.put(R.id.img_theme, 21);
    viewIdMap.put(R.id.ad_container, 22);
    viewIdMap.put(R.id.tv_vpn, 23);
    viewIdMap.put(R.id.img_navigation, 24);
    viewIdMap.put(R.id.nav_view, 25);
  }

  public MainBinding(DataBindingComponent component, View paramView) {
    this(component, paramView, ViewDataBinding.mapBindings(component, paramView, 26, includedLayouts, viewIdMap));
  }

  // Views are mapped once and handed over here.
  private MainBinding(DataBindingComponent component, View paramView, Object[] arrayOfObject) {
    // The int argument 5 equals the number of local ids, 0 to 4, that onFieldChange dispatches.
    // Slot 4 is cast to CardView, and executeBindings() uses it as a FrameLayout, which CardView
    // extends.
    super(component, paramView, 5, (FrameLayout)arrayOfObject[22], (Barrier)arrayOfObject[19], (Button)arrayOfObject[17], (Button)arrayOfObject[18], (ImageView)arrayOfObject[20], (ConstraintLayout)arrayOfObject[3], (CardView)arrayOfObject[4], (ServerListBaseBinding)arrayOfObject[8], (TextView)arrayOfObject[15], (AdvanceDrawerLayout)arrayOfObject[0], (Guideline)arrayOfObject[13], (Guideline)arrayOfObject[12], (Guideline)arrayOfObject[14], (ImageView)arrayOfObject[10], (ImageButton)arrayOfObject[24], (ImageButton)arrayOfObject[21], (StatsBinding)arrayOfObject[5], (ServerSelectionBinding)arrayOfObject[7], (StatsBinding)arrayOfObject[6], (NavigationView)arrayOfObject[25], (ProgressBaseBinding)arrayOfObject[9], (Button)arrayOfObject[11], (TextView)arrayOfObject[23], (TextView)arrayOfObject[16]);
    this.contentLayout.setTag(null);
    this.serverCard.setTag(null);
    this.drawerLayout.setTag(null);
    // Slots 1 and 2 are stored only in this subclass; the base class receives slot 0 as the drawer
    // layout.
    ConstraintLayout constraintLayout = (ConstraintLayout)arrayOfObject[1];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)arrayOfObject[2];
    this.mboundView0 = coordinatorLayout;
    coordinatorLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // Calls each include directly, so this method requires all five include bindings to be
    // present.
    super.setLifecycleOwner(owner);
    this.modeSettings.setLifecycleOwner(owner);
    this.selectedMode.setLifecycleOwner(owner);
    this.selectServer.setLifecycleOwner(owner);
    this.serverList.setLifecycleOwner(owner);
    this.progressDialog.setLifecycleOwner(owner);
  }

  /**
   * Field id 0 from local field 4 sets bit 0x10. Any other field id returns false.
   */
  public final boolean onServerListChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true as soon as its own flags or any include, checked in field order, reports
    // pending work.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
    } 
    if (this.modeSettings.hasPendingBindings())
      return true;
    if (this.selectedMode.hasPendingBindings())
      return true;
    if (this.selectServer.hasPendingBindings())
      return true;
    if (this.serverList.hasPendingBindings())
      return true;
    if (this.progressDialog.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x40, the only bit that executeBindings() checks, and then calls invalidateAll() on
      // each include before requestRebind().
      this.dirtyFlags = 64L;
    } 
    this.modeSettings.invalidateAll();
    this.selectedMode.invalidateAll();
    this.selectServer.invalidateAll();
    this.serverList.invalidateAll();
    this.progressDialog.invalidateAll();
    requestRebind();
  }

  /**
   * Local field 3 with field id 0 sets bit 0x8.
   */
  public final boolean onStatePanelChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Local field 1 with field id 0 sets bit 0x2.
   */
  public final boolean onProgressChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Example: local field 2 with field id 0 reaches onSpeedPanelChanged, sets 0x4 and returns
    // true. Local field 5 or higher returns false, and so does any non-zero field id in every
    // handler.
    return (paramInt1 != 0) ? ((paramInt1 != 1) ? ((paramInt1 != 2) ? ((paramInt1 != 3) ? ((paramInt1 != 4) ? false : onServerListChanged(paramInt2)) : onStatePanelChanged(paramInt2)) : onSpeedPanelChanged(paramInt2)) : onProgressChanged(paramInt2)) : onModeSettingsChanged(paramInt2);
  }

  /**
   * Local field 0 with field id 0 sets bit 0x1.
   */
  public final boolean onModeSettingsChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Local field 2 with field id 0 sets bit 0x4.
   */
  public final boolean onSpeedPanelChanged(int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      // The flags are copied and zeroed in one locked step, so a change that arrives during this
      // pass lands in the next one.
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    if ((l & 0x40L) != 0L) {
      // The resource result is recorded only in the local copy l, as 0x100 when true and 0x80 when
      // false. The stored flags stay 0.
      boolean showServer = this.serverCard.getResources().getBoolean(R.bool.show_server);
      if ((l & 0x40L) != 0L)
        if (showServer) {
          l |= 0x100L;
        } else {
          l |= 0x80L;
        }  
    } 
    // This only happens on a pass where 0x40 was set, as after invalidateAll(). The card is VISIBLE when
    // R.bool.show_server is true and GONE otherwise.
    if ((l & 0x40L) != 0L) {
      FrameLayout frameLayout = this.serverCard;
      frameLayout.setVisibility(frameLayout.getResources().getBoolean(R.bool.show_server) ? View.VISIBLE : View.GONE);
    } 
    // executeBindingsOn runs on every include on every pass, whichever bits were set.
    executeBindingsOn(this.modeSettings);
    executeBindingsOn(this.selectedMode);
    executeBindingsOn(this.selectServer);
    executeBindingsOn(this.serverList);
    executeBindingsOn(this.progressDialog);
  }
}
