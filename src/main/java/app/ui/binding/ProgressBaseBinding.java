/*
 * Base class for the progress layout. It stores the cancel button, the message text and the root
 * ConstraintLayout. The SpinKitView argument is accepted but not kept, so callers can reach only
 * the three stored views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ProgressBaseBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final TextView messageTextView;

  public final ConstraintLayout rootLayout;

  public ProgressBaseBinding(Object paramObject, View paramView, int paramInt, Button paramButton, TextView paramTextView, SpinKitView paramSpinKitView, ConstraintLayout paramConstraintLayout) {
    super(paramObject, paramView, paramInt);
    this.btnCancel = paramButton;
    this.messageTextView = paramTextView;
    this.rootLayout = paramConstraintLayout;
  }
}
