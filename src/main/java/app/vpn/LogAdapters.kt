/*
 * Holds the list adapter that shows LogController's log entries as plain TextViews.
 */
package app.vpn

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

object LogAdapters {

    /**
     * Shows the controller's log, one TextView per line, with the timestamp in [timestampFormat]
     * ("none", "long", anything else = short).
     */
    class LogListAdapter(
        private val context: Context?,
        private val entries: List<TimestampedMessage>
    ) : BaseAdapter() {

        /**
         * Read on every getView, so a new value shows after the next notifyDataSetChanged; null
         * falls back to "short".
         */
        var timestampFormat: String? = "short"

        override fun getCount(): Int = entries.size

        override fun getItem(position: Int): TimestampedMessage = entries[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled view only when it is a TextView. Otherwise it builds one from
            // the given context or, when that is null, from the parent's.
            val view = convertView as? TextView ?: TextView(context ?: parent.context)
            view.text = getItem(position).format(timestampFormat ?: "short")
            return view
        }
    }
}
