/*
 * Extension properties that give the connection screen's generated binding fields the names of
 * their layout ids, so code in this package can use those names. Each getter only returns the
 * existing field or include and creates nothing.
 */
package app.servers

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MainBaseBinding
import app.ui.binding.ProgressBaseBinding
import app.ui.binding.ServerItemBinding
import app.ui.binding.ServerListBaseBinding
import app.ui.binding.ServerSelectionBinding
import app.ui.binding.StatsBinding
import com.google.android.material.navigation.NavigationView

// The connection screen's views under the names of their layout ids (fragment_connection and its
// includes); the binding classes keep them under other field names.

val MainBaseBinding.includeDownSpeed: StatsBinding get() = modeSettings
/**
 * The upload-speed include is the binding's selectedMode field and the download one is
 * modeSettings; swapping these getters swaps which stats block each name reaches.
 */
val MainBaseBinding.includeUploadSpeed: StatsBinding get() = selectedMode
/**
 * ServerSelectionBinding below renames this include's title and icon as well.
 */
val MainBaseBinding.includeSelectServer: ServerSelectionBinding get() = selectServer
val MainBaseBinding.chooseServer: ServerListBaseBinding get() = serverList
val MainBaseBinding.progressView: ProgressBaseBinding get() = progressDialog
val MainBaseBinding.btnSelectServer: CardView get() = serverCard
val MainBaseBinding.navView: NavigationView get() = navigationView
val MainBaseBinding.themeButton: ImageButton get() = imgTheme
val MainBaseBinding.navigationButton: ImageButton get() = imgNavigation
val MainBaseBinding.buttonStateIcon: ImageView get() = btnState
val MainBaseBinding.backgroundImage: ImageView get() = imgBg

/**
 * The same two names serve both speed includes, since both are StatsBinding.
 */
val StatsBinding.speedTitle: TextView get() = title
val StatsBinding.speedValue: TextView get() = value

val ServerSelectionBinding.tvServerName: TextView get() = title
val ServerSelectionBinding.ivServerIcon: ImageView get() = icon

/**
 * Typed as plain View, so callers see only View members of the card.
 */
val ServerListBaseBinding.bottomSheet: View get() = cardView

/**
 * app.login.ui declares the same accessor name for ProgressBaseBinding, also returning rootLayout;
 * which one applies depends on the import.
 */
val ProgressBaseBinding.progressRoot: ConstraintLayout get() = rootLayout

/**
 * Each server row's name and checkbox, under the names the list code uses.
 */
val ServerItemBinding.serverNameTextView: TextView get() = serverName
val ServerItemBinding.check: CheckBox get() = checkBox
