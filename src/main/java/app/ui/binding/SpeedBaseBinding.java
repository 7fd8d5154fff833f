/*
 * Base class for the speed panel layout. It keeps one image and two text views; the two guidelines
 * and the second image passed to the constructor are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SpeedBaseBinding extends ViewDataBinding {
  public final ImageView img;

  public final TextView tvBig;

  public final TextView tvSmall;

  public SpeedBaseBinding(Object paramObject, View paramView, int paramInt, Guideline paramGuideline1, Guideline paramGuideline2, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    // Stores the first ImageView argument; the second one is dropped.
    this.img = paramImageView1;
    this.tvBig = paramTextView1;
    this.tvSmall = paramTextView2;
  }
}
