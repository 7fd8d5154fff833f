/*
 * Lists servers in a RecyclerView, giving each an icon based on its name and keeping exactly one
 * checked row. The adapter's state is the servers list and selectedServer, and it also writes the
 * checked and drawable fields of the Server objects themselves. updateData replaces the list and
 * reapplies any recorded selection. selectServer records a server, checks its row, and reports it
 * through onServerSelected after a delay. A tap checks the row through selectPosition and reports
 * through onServerClicked.
 */
package app.servers

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.mobile.model.Server
import app.ui.binding.ServerItemBinding as ItemServerBinding
import app.ui.navigation.ColorPalette
import com.app.mobile.R
import timber.log.Timber
import java.util.Locale

class ServerAdapter(
    private val listener: ServerClickListener,
    private val randomColorHelper: ColorPalette
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, but the Server objects in it are the caller's, so flag
     * changes are visible outside.
     */
    private val servers: MutableList<Server> = ArrayList()
    /**
     * Stays set even when the server is absent from the list, so a later updateData can apply it.
     */
    private var selectedServer: Server? = null

    override fun getItemCount(): Int {
        return servers.size
    }

    fun updateData(list: List<Server>) {
        servers.clear()
        servers.addAll(list)
        notifyDataSetChanged()
        // A selection recorded while the list was empty is applied now.
        selectedServer?.let { selectServer(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ServerViewHolder(
            ItemServerBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ServerViewHolder
        val server = servers[position]
        holder.binding.serverNameTextView.text = server.serverName
        val holderPosition = holder.adapterPosition
        var drawable: Drawable? = null
        // Lowercasing with Locale.US keeps matching independent of the device language.
        val name = server.serverName.lowercase(Locale.US)
        // The combined case is tested first, so a name like "Etisalat Du 2" gets ic_du_etisalat
        // and "du-3" gets ic_du.
        if (name.contains("du") && name.contains("etisalat")) {
            drawable = AppCompatResources.getDrawable(holder.binding.root.context, R.drawable.ic_du_etisalat)
        } else if (name.contains("du")) {
            drawable = AppCompatResources.getDrawable(holder.binding.root.context, R.drawable.ic_du)
        } else if (name.contains("etisalat")) {
            drawable = AppCompatResources.getDrawable(holder.binding.root.context, R.drawable.ic_etisalat)
        } else {
            // Other servers get the circle icon tinted with a color picked for their position
            val color = randomColorHelper.getColor(holderPosition)
            val unwrappedDrawable =
                AppCompatResources.getDrawable(holder.binding.root.context, R.drawable.circle_connected)
            if (unwrappedDrawable != null) {
                val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
                // mutate() gives this row its own drawable state, so the tint does not spread to
                // other users of the same resource.
                val tinted: Drawable = wrappedDrawable.mutate()
                drawable = tinted
                DrawableCompat.setTint(tinted, color)
                tinted.invalidateSelf()
            }
        }

        server.drawable = drawable
        // Stores the icon on the list entry at the holder's current position as well as on the
        // bound server.
        servers[holder.adapterPosition].drawable = drawable

        if (drawable != null) {
            Timber.d("Setting drawable for server $server")
            holder.binding.serverIcon.setImageDrawable(drawable)
        } else {
            Timber.d("Using default drawable for server $server")
            holder.binding.serverIcon.setImageResource(
                R.drawable.circle_connected
            )
        }

        holder.binding.rootLayout.setOnClickListener {
            holder.onItemClicked(server)
        }

        holder.binding.check.setOnClickListener {
            holder.onItemClicked(server)
        }
        // Reflects the flag that selectPosition sets, so only the selected row appears checked
        // after a rebind.
        holder.binding.check.isChecked = server.checked
    }

    inner class ServerViewHolder(val binding: ItemServerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The first matching state wins, so the checked entry must come before the empty state
         * set, which matches every state.
         */
        init {
            val drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(android.R.attr.state_checked),
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_checked)
            )
            drawable.addState(
                intArrayOf(),
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_unchecked)
            )
            binding.check.setButtonDrawable(drawable)
        }

        /**
         * A tap checks the row and hands the server to the listener.
         */
        fun onItemClicked(server: Server) {
            Timber.d("Clicked: $server")
            // Checks the tapped row before the listener hears of it, so the listener sees the new
            // selection.
            selectPosition(adapterPosition)
            listener.onServerClicked(server)
        }
    }

    fun selectServer(server: Server) {
        selectedServer = server
        if (servers.isNotEmpty()) {
            // Servers are matched by id, not equality. With no match the index is -1, and nothing
            // is checked or reported.
            var index = servers.indexOfFirst { it.id == server.id }

            if (index > -1) {
                selectPosition(index)
                // The callback reads servers[index] when it fires 600 ms later, not at the moment
                // of the call.
                Handler().postDelayed({
                    val selectedServer = servers[index]
                    Timber.d("Server from adapter: $selectedServer")
                    listener.onServerSelected(selectedServer)
                }, 600)
            }
        }
    }

    fun selectPosition(position: Int) {
        // Clearing every flag before setting one keeps a single selection, and the full notify
        // redraws all check boxes.
        servers.forEach { s -> s.checked = false }
        selectedServer = servers[position]
        servers[position].checked = true
        notifyDataSetChanged()
    }

    /**
     * onServerSelected comes from selectServer after the delay, while onServerClicked comes
     * straight from a tap.
     */
    interface ServerClickListener {
        fun onServerSelected(server: Server)

        fun onServerClicked(server: Server)
    }
}
