package app.login.ui

import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConfigFormBinding
import app.ui.binding.ProgressBaseBinding
import com.google.android.material.textfield.TextInputEditText

// The login screen's views under the names of their layout ids (login_fragment); the binding
// classes keep them under other field names.

val ConfigFormBinding.progressView: ProgressBaseBinding get() = includeHeader
val ConfigFormBinding.nextButton: Button get() = saveButton
val ConfigFormBinding.passwordEditText: TextInputEditText get() = nameInput
val ConfigFormBinding.usernameEditText: TextInputEditText get() = urlInput
val ConfigFormBinding.changeThemeButton: ImageButton get() = backButton

val ProgressBaseBinding.progressRoot: ConstraintLayout get() = rootLayout
val ProgressBaseBinding.cancelButton: Button get() = btnCancel
