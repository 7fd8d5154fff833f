package app.logs

import android.widget.ImageButton
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EmptyStateBaseBinding
import app.ui.binding.SelectServerBaseBinding

// The log screen's views under the names of their layout ids (fragment_logs); the binding
// classes keep them under other field names.

val SelectServerBaseBinding.list: ListView get() = serverSelectListView
val SelectServerBaseBinding.backButton: ImageButton get() = serverSelectBackButton

val EmptyStateBaseBinding.emptyView: ConstraintLayout get() = rootLayout
