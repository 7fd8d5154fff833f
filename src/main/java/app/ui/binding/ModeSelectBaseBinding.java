/*
 * Base class for the mode-selection layout. Its constructor takes three RadioButtons, a RadioGroup
 * and a label, but forwards only the component, root view and field count to ViewDataBinding and
 * stores none of the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ModeSelectBaseBinding extends ViewDataBinding {
  public ModeSelectBaseBinding(Object paramObject, View paramView, int paramInt, RadioButton paramRadioButton1, RadioButton paramRadioButton2, RadioGroup paramRadioGroup, TextView paramTextView, RadioButton paramRadioButton3) {
    super(paramObject, paramView, paramInt);
  }
}
