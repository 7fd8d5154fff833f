/*
 * Finds the data binding object for a view inflated from one of this app's layouts. A layout
 * resource id is first turned into a small internal index through a static table. The root view's
 * tag is then checked against the exact string expected for that layout, and the paired binding
 * class is built. Ids missing from the table return null, which tells the caller this mapper does
 * not handle that layout. A missing tag raises RuntimeException, while a present but different tag
 * raises IllegalArgumentException.
 */
package app.binding;

import app.ui.binding.ChooseServerBinding;
import app.ui.binding.DashboardFragmentBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.ModeSelectBinding;
import app.ui.binding.ProgressViewBinding;
import app.ui.binding.ServerItemRowBinding;
import app.ui.binding.ServerSelectorBinding;
import app.ui.binding.SpeedBinding;
import app.ui.binding.SpeedCardBinding;
import app.ui.binding.SubscriptionCardBinding;
import app.ui.binding.TutorialFragmentBinding;
import app.ui.binding.VpnHomeBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an absent key. A value of 0
   * therefore means "not one of ours", and getDataBinder relies on this with its "> 0" check.
   * Adding a layout means a new unique positive constant, a table entry and a switch case.
   */
  private static final int LAYOUT_CHOOSESERVER = 1;

  private static final int LAYOUT_DIALOGTHEME = 2;

  private static final int LAYOUT_EMPTYSTATE = 3;

  private static final int LAYOUT_FRAGMENTCONNECTION = 4;

  private static final int LAYOUT_FRAGMENTINTRO = 5;

  private static final int LAYOUT_FRAGMENTLOGS = 6;

  private static final int LAYOUT_FRAGMENTONBOARDING = 7;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 8;

  private static final int LAYOUT_INCLUDESELECTSERVER = 9;

  private static final int LAYOUT_INCLUDESPEED = 10;

  private static final int LAYOUT_INCLUDESUBSCRIPTION = 11;

  private static final int LAYOUT_ITEMSERVER = 12;

  private static final int LAYOUT_LOGINFRAGMENT = 13;

  private static final int LAYOUT_PROGRESSVIEW = 14;

  // Maps layout resource ids to the internal layout indices used below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // The static block fills the table once when the class loads, so lookups never run against an
    // empty table. The initial capacity of 14 matches the number of entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_server, LAYOUT_CHOOSESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_theme, LAYOUT_DIALOGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_state, LAYOUT_EMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection, LAYOUT_FRAGMENTCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logs, LAYOUT_FRAGMENTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_select_server, LAYOUT_INCLUDESELECTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_speed, LAYOUT_INCLUDESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subscription, LAYOUT_INCLUDESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server, LAYOUT_ITEMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_view, LAYOUT_PROGRESSVIEW);
  }

  /**
   * Handles a single root view. For example, R.layout.dialog_theme maps to index 2, so its view
   * must carry the tag "layout/dialog_theme_0" to produce a ModeSelectBinding. The binding classes
   * are paired with layouts by case, not by any likeness of name.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // If the id is not in the table, the result is 0 and the whole block is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is needed before any case is chosen. Each case compares it by equals against one
      // fixed string, so a null tag would match no case; it fails early with a clearer error
      // instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case either returns a new binding or throws. No case falls through to the next one,
        // so a tag from a different layout is rejected and never bound to the wrong class.
        case  LAYOUT_CHOOSESERVER: {
          if("layout/choose_server_0".equals(tag)) {
            return new ChooseServerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for choose_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHEME: {
          if("layout/dialog_theme_0".equals(tag)) {
            return new ModeSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATE: {
          if("layout/empty_state_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTION: {
          if("layout/fragment_connection_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if("layout/fragment_intro_0".equals(tag)) {
            return new SpeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGS: {
          if("layout/fragment_logs_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if("layout/fragment_onboarding_0".equals(tag)) {
            return new TutorialFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if("layout/fragment_subscription_0".equals(tag)) {
            return new DashboardFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESELECTSERVER: {
          if("layout/include_select_server_0".equals(tag)) {
            return new ServerSelectorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_select_server is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPEED: {
          if("layout/include_speed_0".equals(tag)) {
            return new SpeedCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBSCRIPTION: {
          if("layout/include_subscription_0".equals(tag)) {
            return new SubscriptionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVER: {
          if("layout/item_server_0".equals(tag)) {
            return new ServerItemRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if("layout/login_fragment_0".equals(tag)) {
            return new VpnHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSVIEW: {
          if("layout/progress_view_0".equals(tag)) {
            return new ProgressViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
        }
      }
    }
    // This point is reached only when the id is unmapped. Every index in the table has its own
    // case, and each case returns or throws, so a mapped id never gets here.
    return null;
  }

  /**
   * This overload is for layouts whose content is given as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a mapped id. The method then returns null
    // whether or not the id is mapped, unless the tag check throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Lists the other mappers that bindings in this module may depend on. Each call builds a new
   * list holding a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the mapper from the data binding base adapters library. It is named by its full name
    // because its simple name is the same as this class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
