/*
 * Shows the log list for the VPN controller, with two buttons and a long-press that copies a line
 * to the clipboard. onViewCreated wires the button and list listeners. bindController builds the
 * list adapter from the controller once per view, jumps to the end of the list, and applies the
 * timestamp format saved in the default shared preferences. onDestroyView drops the adapter, so
 * the next bind builds a new one for the new view.
 */
package app.logs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.binding.screen.main.BaseFragment
import app.ui.binding.SelectServerBaseBinding
import app.vpn.LogAdapters.LogListAdapter
import app.vpn.LogController
import com.app.mobile.R

class LogsFragment : BaseFragment<SelectServerBaseBinding>() {
    private var viewCache: HashMap<Int, View>? = null
    private var logAdapter: LogListAdapter? = null
    /**
     * One listener class serves both buttons and picks its behaviour from the action code; any
     * code other than the two constants does nothing.
     */
    private class ActionClickListener(
        private val action: Int,
        private val fragment: LogsFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (action) {
                // BUTTON_CLOSE leads to refreshLogs, which asks the controller to refresh rather
                // than leaving the screen.
                BUTTON_CLOSE -> refreshLogs(fragment)
                // If the fragment is detached, activity is null and the tap does nothing.
                BUTTON_BACK -> fragment.activity?.finish()
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.closeButton.setOnClickListener(ActionClickListener(BUTTON_CLOSE, this))
        // The list shows the empty-state view whenever the adapter has no rows.
        binding.list.emptyView = binding.emptyState.emptyView


        // Long-pressing a log line copies its text to the clipboard
        binding.list.setOnItemLongClickListener { parent, view, position, id ->
            val clipboard =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Every row view must be a TextView, or this cast throws.
            view as TextView
            val clip = ClipData.newPlainText("Log Entry", view.text)
            clipboard.primaryClip = clip

            Toast.makeText(
                activity?.baseContext,
                R.string.copied_entry,
                Toast.LENGTH_SHORT
            ).show()

            // Returning true consumes the long press, so no ordinary item click follows it.
            return@setOnItemLongClickListener true
        }

        binding.backButton.setOnClickListener(ActionClickListener(BUTTON_BACK, this))
    }

    override fun bindController(controller: LogController?) {
        // The adapter is built once per view, and later binds just reapply the timestamp format. A
        // null controller leaves it null, so the next bind tries again.
        if (logAdapter == null) {
            logAdapter = controller?.createAdapter(activity)
            binding.list.adapter = logAdapter
            // Selecting the position equal to the row count jumps the list to its end.
            logAdapter?.let { binding.list.setSelection(it.count) }
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Falls back to "short" when the preference was never set, and the notify redraws existing
        // rows in the new format.
        logAdapter?.timestampFormat = prefs.getString("timestamp_format", "short")
        logAdapter?.notifyDataSetChanged()
    }


    //Fragment Lifecycle
    override fun onDestroyView() {
        super.onDestroyView()
        // A new view gets a new adapter at the next bind.
        logAdapter = null
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_logs
    }


    companion object {
        const val BUTTON_CLOSE = 0
        const val BUTTON_BACK = 1
        fun refreshLogs(fragment: LogsFragment) {
            // The safe calls make this a no-op while vpnManager or its controller is null.
            fragment.vpnManager?.controller?.refresh()
        }
    }


}
