/*
 * Base class holding the two views of the empty-state layout: its root ConstraintLayout and the
 * TextView that shows the message. Both are stored as final fields after ViewDataBinding's
 * constructor runs with the given component, root view and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView tvEmpty;

  public EmptyStateBaseBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.tvEmpty = paramTextView;
  }
}
