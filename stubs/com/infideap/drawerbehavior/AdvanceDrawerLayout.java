// Stand-in for com.infideap.drawerbehavior.AdvanceDrawerLayout (drawer-behavior, not served on Maven Central): an
// androidx DrawerLayout that scales the content down and raises it while a drawer slides open, with the two setters
// the app calls.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {
    /** Per absolute drawer gravity: the content's scale when that drawer is fully open. */
    private final SparseArray<Float> viewScales = new SparseArray<>();

    /** Per absolute drawer gravity: the content's elevation when that drawer is fully open. */
    private final SparseArray<Float> viewElevations = new SparseArray<>();

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applySlide(drawerView, slideOffset);
            }
        });
    }

    /** The content's scale (e.g. 0.9) when the drawer at gravity is fully open. */
    public void setViewScale(int gravity, float percentage) {
        viewScales.put(absoluteGravity(gravity), percentage);
    }

    /** The content's elevation in pixels when the drawer at gravity is fully open. */
    public void setViewElevation(int gravity, float elevation) {
        viewElevations.put(absoluteGravity(gravity), elevation);
    }

    private int absoluteGravity(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection());
    }

    private void applySlide(View drawerView, float slideOffset) {
        int gravity = absoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity);
        Float scale = viewScales.get(gravity);
        Float elevation = viewElevations.get(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != 0) {
                continue; // a drawer, not the content
            }
            if (scale != null) {
                float childScale = 1f - (1f - scale) * slideOffset;
                child.setScaleX(childScale);
                child.setScaleY(childScale);
            }
            if (elevation != null) {
                child.setElevation(elevation * slideOffset);
            }
        }
    }
}
