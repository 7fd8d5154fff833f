/*
 * Base class for the main screen binding. It keeps the buttons, images, drawer, navigation view
 * and five nested include bindings that subclasses read. Its constructor accepts more views than
 * it stores, among them a frame, a barrier, guidelines and text views. Each include passed in is
 * registered as contained so it points back to this binding. MainBinding fills every argument from
 * one array of mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final Button btnConnect;

  public final Button btnDisconnect;

  public final ImageView btnState;

  public final ConstraintLayout contentLayout;

  public final CardView serverCard;

  public final AdvanceDrawerLayout drawerLayout;

  public final ImageView imgBg;

  public final ImageButton imgNavigation;

  public final ImageButton imgTheme;

  /**
   * Both modeSettings and selectedMode have the type StatsBinding, so only their argument
   * positions tell them apart.
   */
  public final StatsBinding modeSettings;

  public final ServerSelectionBinding selectServer;

  public final StatsBinding selectedMode;

  public final ServerListBaseBinding serverList;

  public final NavigationView navigationView;

  public final ProgressBaseBinding progressDialog;

  public final Button stateTextView;

  /**
   * Arguments are positional and several share a type: three Guidelines, two StatsBindings and
   * three Buttons. Swapping two of them still compiles but binds the wrong view.
   */
  public MainBaseBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, Barrier paramBarrier, Button paramButton1, Button paramButton2, ImageView paramImageView1, ConstraintLayout paramConstraintLayout, CardView paramCardView, ServerListBaseBinding paramServerListBaseBinding, TextView paramTextView, AdvanceDrawerLayout paramAdvanceDrawerLayout, Guideline paramGuideline1, Guideline paramGuideline2, Guideline paramGuideline3, ImageView paramImageView2, ImageButton paramImageButton1, ImageButton paramImageButton2, StatsBinding paramStatsBinding1, ServerSelectionBinding paramServerSelectionBinding, StatsBinding paramStatsBinding2, NavigationView paramNavigationView, ProgressBaseBinding paramProgressBaseBinding, Button paramButton3, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.btnConnect = paramButton1;
    this.btnDisconnect = paramButton2;
    this.btnState = paramImageView1;
    this.contentLayout = paramConstraintLayout;
    this.serverCard = paramCardView;
    this.serverList = paramServerListBaseBinding;
    // Each of the five include bindings may be null. When one is present, its mContainingBinding is set to
    // this binding.
    if (paramServerListBaseBinding != null)
      setContainedBinding(paramServerListBaseBinding); 
    this.drawerLayout = paramAdvanceDrawerLayout;
    this.imgBg = paramImageView2;
    this.imgNavigation = paramImageButton1;
    this.imgTheme = paramImageButton2;
    this.modeSettings = paramStatsBinding1;
    if (paramStatsBinding1 != null)
      setContainedBinding(paramStatsBinding1); 
    this.selectServer = paramServerSelectionBinding;
    if (paramServerSelectionBinding != null)
      setContainedBinding(paramServerSelectionBinding); 
    this.selectedMode = paramStatsBinding2;
    if (paramStatsBinding2 != null)
      setContainedBinding(paramStatsBinding2); 
    this.navigationView = paramNavigationView;
    this.progressDialog = paramProgressBaseBinding;
    if (paramProgressBaseBinding != null)
      setContainedBinding(paramProgressBaseBinding); 
    // stateTextView receives the third Button argument, not one of the TextView parameters.
    this.stateTextView = paramButton3;
  }
}
