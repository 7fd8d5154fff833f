/*
 * Declares typed view references for a form with name and URL text inputs, a save button and a
 * navigation button, plus a LoginViewModel slot that subclasses fill through setViewModel. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores only the views it exposes as fields. The included loader layout is registered as a
 * contained binding, so its rebind requests are driven by this binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.vpn2.LoginViewModel;

public abstract class ConfigFormBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final Button saveButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    /**
     * Binding of the included loader layout; a null value is tolerated, because the constructor
     * registers it as contained only when it is present.
     */
    public final ProgressBaseBinding includeHeader;
    public final TextInputEditText urlInput;
    public final TextInputLayout urlLayout;
    public LoginViewModel mViewModel;

    public ConfigFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout layoutLoader
            , ConstraintLayout configFormLayout
            , Guideline guideline
            , Guideline guideline2
            , Guideline guideline3
            , Guideline guideline4
            , ImageView imgIcon
            , ImageButton imgNavigation
            , Button saveButton
            , TextInputEditText tieName
            , TextInputLayout tilName
            , ProgressBaseBinding loaderLayout
            , TextView tvHeader
            , TextInputEditText tieUrl
            , TextInputLayout tilUrl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = imgNavigation;
        this.saveButton = saveButton;
        this.nameInput = tieName;
        this.nameLayout = tilName;
        // includeHeader takes the loaderLayout argument, and this assignment has to come before
        // the containment check below, which reads the field rather than the parameter.
        this.includeHeader = loaderLayout;
        // mark the included binding as contained in this one
        ViewDataBinding headerBinding = this.includeHeader;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.urlInput = tieUrl;
        this.urlLayout = tilUrl;
    }
    public abstract void setViewModel(LoginViewModel ViewModel);
}
