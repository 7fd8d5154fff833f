/*
 * Holds typed references for a dashboard screen: a button, a content layout, a navigation button,
 * two included subscription bindings and a swipe-to-refresh container. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and stores the exposed views.
 * It registers each non-null subscription include as a contained binding, so rebind requests for
 * that include go through this parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DashboardBinding extends ViewDataBinding {
    public final Button prevButton;
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final SubscriptionBinding subscriptionTop;
    public final SubscriptionBinding subscriptionBottom;
    public final SwipeRefreshLayout swipeRefresh;

    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adContainer
            , Button btnDaysRemaining
            , ConstraintLayout contentLayout
            , Guideline guidelineL
            , Guideline guidelineMm
            , Guideline guidelineR
            , ImageView imgAppIcon
            , ImageView imgBg
            , ImageButton imgNavigation
            , SubscriptionBinding subscriptionTop
            , SubscriptionBinding subscriptionBottom
            , SwipeRefreshLayout swipeRefresh
            , TextView tvVpn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // prevButton holds the view passed as btnDaysRemaining, and backButton holds the one
        // passed as imgNavigation; the field names differ from the parameter names.
        this.prevButton = btnDaysRemaining;
        this.rootLayout = contentLayout;
        this.backButton = imgNavigation;
        this.subscriptionTop = subscriptionTop;
        // mark the included binding as contained in this one
        ViewDataBinding topBinding = this.subscriptionTop;
        // Each include is checked and registered on its own, so a null include is skipped instead
        // of failing the constructor.
        if (topBinding != null) {
            setContainedBinding(topBinding);
        }
        this.subscriptionBottom = subscriptionBottom;
        ViewDataBinding bottomBinding = this.subscriptionBottom;
        if (bottomBinding != null) {
            setContainedBinding(bottomBinding);
        }
        this.swipeRefresh = swipeRefresh;
    }
}
