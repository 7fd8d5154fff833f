/*
 * Draws the theme's list divider, tinted with colorOnSurface, under each visible RecyclerView
 * child except the last. Each divider spans the list's width inside its padding.
 */
package app.ui.decor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.TypedArrayKt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.app.mobile.R;

public class DividerDecoration extends RecyclerView.ItemDecoration{

    public final Drawable	divider;



    public DividerDecoration(Context context) {
        // getDrawable returns null when the theme sets no listDivider, and then no tint is
        // applied.
        TypedArray styledAttr = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
        divider = styledAttr.getDrawable(0);
        if (divider != null) {
            // tint the divider with the theme's colorOnSurface
            TypedArray colorAttr = context.obtainStyledAttributes(null, new int[] { R.attr.colorOnSurface });
            // This throws when the theme leaves colorOnSurface undefined, so the decoration cannot
            // be built without it.
            int color = TypedArrayKt.getColorOrThrow(colorAttr, 0);
            colorAttr.recycle();
            DrawableCompat.setTint(divider, color);
        }
        styledAttr.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // A theme without a list divider draws none.
        if (divider == null) {
            return;
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Subtracting one leaves the last child without a divider. For example, 5 children draw 4
        // dividers, and 0 children give -1, so the loop does not run.
        int childCount = parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

}
