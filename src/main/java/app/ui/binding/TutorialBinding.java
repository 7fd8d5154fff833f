/*
 * Abstract holder for a paged tutorial screen: next, previous and skip buttons, a dots container
 * and a ViewPager, plus a FirstTimeViewModel slot. The constructor also takes the guidelines and
 * the scroll hint text. After passing the binding component, root and field count to
 * ViewDataBinding, it stores only the controls listed above.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.vpn2.FirstTimeViewModel;

public abstract class TutorialBinding extends ViewDataBinding {
    public final Button nextButton;
    public final Button prevButton;
    public final Button skipButton;
    public final LinearLayout dotsLayout;
    public final ViewPager pager;
    /**
     * Set through setViewModel in subclasses; TutorialFragmentBinding's click handling reads it
     * and allows for it being null.
     */
    public FirstTimeViewModel mViewModel;

    public TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button nextButton
            , Button prevButton
            , LinearLayout dotsLayout
            , Guideline guidelineB
            , Guideline guidelineBb
            , Guideline guidelineCl
            , Guideline guidelineCr
            , Guideline guidelineCrr
            , Guideline guidelineLl
            , Guideline guidelineRr
            , Guideline guidelineT
            , Button skipButton
            , TextView tvScrollRight
            , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.skipButton = skipButton;
        this.dotsLayout = dotsLayout;
        this.pager = pager;
    }
}
