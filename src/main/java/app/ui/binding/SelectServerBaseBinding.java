/*
 * Base class for the server-selection layout. It stores the close button, the list layout, the
 * back button, the list view and the nested empty-state binding. The frame, guideline, two images
 * and text view passed to the constructor are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SelectServerBaseBinding extends ViewDataBinding {
  public final Button closeButton;

  public final ConstraintLayout listLayout;

  /**
   * Holds whatever the constructor received, including null, so code reading it must allow for a
   * missing include.
   */
  public final EmptyStateBaseBinding emptyState;

  public final ImageButton serverSelectBackButton;

  public final ListView serverSelectListView;

  public SelectServerBaseBinding(Object paramObject, View paramView, int paramInt1, FrameLayout paramFrameLayout, Button paramButton, ConstraintLayout paramConstraintLayout, EmptyStateBaseBinding paramEmptyStateBaseBinding, Guideline paramGuideline, ImageView paramImageView1, ImageView paramImageView2, ImageButton paramImageButton, ListView paramListView, TextView paramTextView) {
    super(paramObject, paramView, paramInt1);
    this.closeButton = paramButton;
    this.listLayout = paramConstraintLayout;
    this.emptyState = paramEmptyStateBaseBinding;
    // A null empty-state include is allowed. When one is given, its mContainingBinding is set to this
    // binding.
    if (paramEmptyStateBaseBinding != null)
      setContainedBinding(paramEmptyStateBaseBinding); 
    this.serverSelectBackButton = paramImageButton;
    this.serverSelectListView = paramListView;
  }
}
