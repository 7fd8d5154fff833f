/*
 * Binds the VPN login form to a LoginViewModel. It maps the layout's views into slots and records
 * what changed as bits in mDirtyFlags. Changes come from setViewModel, invalidateAll or the
 * observed LiveData; each sets bits and requests a rebind. executeBindings then takes and clears
 * the bits and updates only the views whose bits are set, copying the auth state and the two error
 * messages from the view model's LiveData into the fields. A click on the login button comes back
 * through onAction, which hands the typed user name and password to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.app.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.action.ActionClickListener;
import app.vpn2.LoginViewModel;
import app.resource.Resource;
import app.view.VpnAuthView;

public class VpnHomeBinding extends ConfigFormBinding implements ActionClickListener.ActionCallback {

    /**
     * The layout has 17 binding slots; slot 1, the inner ConstraintLayout, includes progress_view,
     * whose binding lands in slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"progress_view"}, new int[]{7}, new int[]{R.layout.progress_view});
        // These views are found by id and stored in slots 8 to 16; slots 0 to 6 are the root, the
        // inner layout and the tagged form views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_app_icon, 8);
        sViewsWithIds.put(R.id.tv_vpn, 9);
        sViewsWithIds.put(R.id.card, 10);
        sViewsWithIds.put(R.id.guideline_l, 11);
        sViewsWithIds.put(R.id.guideline_r, 12);
        sViewsWithIds.put(R.id.guideline_m, 13);
        sViewsWithIds.put(R.id.guideline_mm, 14);
        sViewsWithIds.put(R.id.img_theme, 15);
        sViewsWithIds.put(R.id.ad_container, 16);
    }

    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;
    /** The form's views under the names this class uses: the same views as ConfigFormBinding's fields. */
    public final Button loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText userNameInput;
    public final TextInputLayout userNameLayout;
    public final ProgressBaseBinding mboundView7;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x20. The
     * bits are 0x1 view model change, 0x2 auth state, 0x4 user-name error, 0x8 password error,
     * 0x10 new view model and 0x20 full rebind.
     */
    public long mDirtyFlags = -1L;

    public VpnHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private VpnHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4, (FrameLayout) bindings[16], (ConstraintLayout) bindings[10],
                (Guideline) bindings[11], (Guideline) bindings[13], (Guideline) bindings[14],
                (Guideline) bindings[12], (ImageView) bindings[8], (ImageButton) bindings[15],
                (Button) bindings[2], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3],
                (ProgressBaseBinding) bindings[7], (TextView) bindings[9], (TextInputEditText) bindings[6],
                (TextInputLayout) bindings[5]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that were used to find these views while the layout was mapped.
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        loginButton = saveButton;
        passwordInput = nameInput;
        passwordLayout = nameLayout;
        userNameInput = urlInput;
        userNameLayout = urlLayout;
        mboundView7 = includeHeader;
        loginButton.setTag(null);
        passwordInput.setTag(null);
        passwordLayout.setTag(null);
        userNameInput.setTag(null);
        userNameLayout.setTag(null);
        setRootTag(root);
        // Action id 1 reaches onAction, which does not read it.
        mCallback1 = new ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 lies in the masks 0x32, 0x34 and 0x38, so the next executeBindings re-reads
            // all three LiveData values but leaves the click listener and the visibility alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included progress header keeps its own flags, so pending work there also counts.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not or-ed, because 0x20 alone falls in every mask that
            // executeBindings checks, so the whole form is rewritten.
            mDirtyFlags = 0x20L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls: 1 is the auth state, 2 the
        // user-name error and 3 the password error, while 0 goes to the view model. Each handler
        // reacts only to field id 0, a change to the whole value.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
            case 1 :
                return onChangeData(fieldId);
            case 2 :
                return onChangeTitle(fieldId);
            case 3 :
                return onChangeSubtitle(fieldId);
        }
        return false;
    }

    public final boolean onChangeData(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        // bit 0x80 marks that R.bool.show is true for the password field
        if ((dirtyFlags & 0x32L) != 0) {
            boolean uiConfigTitleMonitor = passwordInput.getResources().getBoolean(R.bool.show);
            if (uiConfigTitleMonitor) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            boolean uiConfigBtnTitleMonitor = passwordLayout.getResources().getBoolean(R.bool.show);
            dirtyFlags |= uiConfigBtnTitleMonitor ? 0x200L : 0x100L;
        }
        String uiConfigBtnTitleString = null;
        VpnAuthView dataVpnAuthModel = null;
        String mViewModelDataVpnAuthModelIp = null;
        String mViewModelTitleBtnConfig = null;
        String mViewModelTitleConfig = null;
        String mViewModelSubTitleConfig = null;

        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                // Registering even a null LiveData drops the observer left from an earlier view
                // model. A later change to the auth state comes back as local field 1 and sets
                // 0x2.
                LiveData<Resource<VpnAuthView>> viewModelData = null;
                if (viewModel != null) {
                    viewModelData = viewModel.getVpnAuthState();
                }
                updateLiveDataRegistration(1, viewModelData);

                Resource<VpnAuthView> dataGetValue = null;
                if (viewModelData != null) {
                    dataGetValue = viewModelData.getValue();
                }
                // While the Resource or its data is null, the user name and the password both stay
                // null, so both fields are cleared.
                if (dataGetValue != null) {
                    dataVpnAuthModel = dataGetValue.getData();
                }

                if (dataVpnAuthModel != null) {
                    mViewModelDataVpnAuthModelIp = dataVpnAuthModel.getUsername();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getUsernameError();
                }
                updateLiveDataRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    mViewModelTitleConfig = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                LiveData<String> viewModelSubTitle = null;
                if (viewModel != null) {
                    viewModelSubTitle = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(3, viewModelSubTitle);

                if (viewModelSubTitle != null) {
                    mViewModelSubTitleConfig = viewModelSubTitle.getValue();
                }
            }
        }

        // The stored password is used only when R.bool.show is true and the auth state was re-read
        // in this pass.
        if ((dirtyFlags & 0x80L) != 0 && dataVpnAuthModel != null) {
            mViewModelTitleBtnConfig = dataVpnAuthModel.getPassword();
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: with R.bool.show false, the field gets R.string.value and the password
            // layout is GONE; with it true, the field gets the stored password.
            uiConfigBtnTitleString = !passwordInput.getResources().getBoolean(R.bool.show)
                    ? passwordInput.getResources().getString(R.string.value) : mViewModelTitleBtnConfig;
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener and the visibility depend on nothing observable, so they are set only
            // on a full rebind.
            this.loginButton.setOnClickListener(mCallback1);
            passwordLayout.setVisibility(passwordLayout.getResources().getBoolean(R.bool.show) ? View.VISIBLE : View.GONE);

        }
        if ((dirtyFlags & 0x32L) != 0) {
            passwordInput.setText(uiConfigBtnTitleString);
            userNameInput.setText(mViewModelDataVpnAuthModelIp);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            passwordLayout.setError(mViewModelSubTitleConfig);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            userNameLayout.setError(mViewModelTitleConfig);
        }
        // The included header's pending bindings run after this form's.
        mboundView7.executePendingBindings();
    }

    @Override
    public final void onAction(int actionId, View view) {
        // The login request goes out only when the view model, both fields and both their texts
        // are non-null; otherwise the click does nothing.
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            if (userNameInput != null) {
                userNameInput.getText();
                if (userNameInput.getText() != null) {
                    userNameInput.getText().toString();
                    if (passwordInput != null) {
                        passwordInput.getText();
                        if (passwordInput.getText() != null) {
                            passwordInput.getText().toString();
                            viewModel.onLoginClick(userNameInput.getText().toString(), passwordInput.getText().toString());
                        }
                    }
                }
            }
        }
    }
}
