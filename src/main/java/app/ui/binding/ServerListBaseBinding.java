/*
 * Base class for the server list card. It keeps the card, the recycler view and the nested
 * empty-state binding, and accepts a TextView and an ImageView that it does not store.
 * ChooseServerBinding extends it and fills these arguments from its mapped slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.mobile.view.EmptyRecyclerView;

public abstract class ServerListBaseBinding extends ViewDataBinding {
  public final CardView cardView;

  /**
   * ChooseServerBinding calls this include in setLifecycleOwner, invalidateAll and
   * hasPendingBindings without checking it, so that subclass needs it to be non-null.
   */
  public final EmptyStateBaseBinding emptyState;

  public final EmptyRecyclerView serversRecyclerView;

  public ServerListBaseBinding(Object paramObject, View paramView, int paramInt, CardView paramCardView, TextView paramTextView, EmptyStateBaseBinding paramEmptyStateBaseBinding, ImageView paramImageView, EmptyRecyclerView paramEmptyRecyclerView) {
    super(paramObject, paramView, paramInt);
    this.cardView = paramCardView;
    this.emptyState = paramEmptyStateBaseBinding;
    // A null include is allowed. When one is given, its mContainingBinding is pointed back at this binding.
    if (paramEmptyStateBaseBinding != null)
      setContainedBinding(paramEmptyStateBaseBinding);
    this.serversRecyclerView = paramEmptyRecyclerView;
  }
}
