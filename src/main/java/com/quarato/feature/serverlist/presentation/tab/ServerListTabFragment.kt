/*
 * Shows one list of servers in a RecyclerView. On a row tap it applies that server's config and
 * finishes the hosting activity with RESULT_OK. The tab kind comes from the fragment arguments
 * written by newInstance. onViewCreated picks the matching Koin-resolved flow and collects it for
 * the view's lifetime, pushing each emitted list into the adapter and toggling the empty text.
 */
package com.quarato.feature.serverlist.presentation.tab

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expandable.ChildExpandableItem
import app.markers.Described
import app.markers.Labeled
import app.markers.Named
import app.server.ServerManager
import app.server2.Plan
import app.server2.Server
import com.free.config.service.LoadDataService
import garmerio.free.vpn.unblock.proxy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * One tab of the server-list screen: the free, VIP or used-before servers. A tap picks the server
 * for the next connect and closes the screen with RESULT_OK (SERVER_PICKED).
 */
class ServerListTabFragment : Fragment() {

    /**
     * Created once per fragment and kept across view recreation; its click callback leads to
     * onServerPicked.
     */
    private val adapter = ServerAdapter(::onServerPicked)
    /**
     * Held only while the view exists and cleared in onDestroyView, so no destroyed view is kept.
     */
    private var emptyText: TextView? = null

    /**
     * newInstance returns only the arguments Bundle; the caller attaches it to a fragment it
     * creates.
     */
    companion object {
        private const val KEY_TAB = "key_server_list_tab"

        /**
         * Arguments of a tab that shows the given list.
         */
        @JvmStatic
        fun newInstance(tab: Plan): Bundle = Bundle().apply { putString(KEY_TAB, tab.name) }
    }

    /**
     * Read from the arguments on each access. No arguments or no key gives NONE, while a stored
     * name that Plan.valueOf does not know throws IllegalArgumentException.
     */
    private val tab: Plan
        get() = arguments?.getString(KEY_TAB)?.let { Plan.valueOf(it) } ?: Plan.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_server_list_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.serverRecyclerView)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        emptyText = view.findViewById(R.id.serverEmptyText)
        val servers = servers()
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed, and a
        // new collection starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            servers.collect { show(it) }
        }
    }

    override fun onDestroyView() {
        emptyText = null
        super.onDestroyView()
    }

    /**
     * Loads the server config again; the lists follow when it arrives.
     */
    fun refresh() {
        LoadDataService.startRefresh(requireContext())
    }

    private fun servers(): Flow<List<Server>> = when (tab) {
        Plan.FREE -> get<Named>().invoke()
        Plan.VIP -> get<Described>().invoke()
        Plan.HISTORY -> get<Labeled>().invoke()
        // With NONE nothing is emitted, so show never runs and the empty text keeps the visibility
        // set in the layout.
        Plan.NONE -> emptyFlow()
    }

    private fun show(servers: List<Server>) {
        adapter.submit(servers)
        emptyText?.visibility = if (servers.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onServerPicked(server: Server) {
        ServerManager.getInstance().applyServerConfig(server)
        val activity = requireActivity()
        // The result is set before finish so that the activity delivers RESULT_OK to its caller.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private class ServerAdapter(
        private val onPick: (Server) -> Unit,
    ) : RecyclerView.Adapter<ServerAdapter.Row>() {

        private var items: List<ChildExpandableItem> = emptyList()

        fun submit(servers: List<Server>) {
            items = servers.map { ChildExpandableItem(it) }
            // The whole list is replaced, so every visible row is rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.server_sub_item, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            val server = item.data
            item.loadImage(holder.flag)
            holder.name.text = server.aliaName.ifEmpty { server.countryName }
            holder.label.visibility = if (server.isPremium) View.GONE else View.VISIBLE
            // Load is shown as a bare percentage; for example, 42 becomes "42%".
            holder.load.text = "${server.load}%"
            holder.ping.text = holder.itemView.context.getString(R.string.server_delay_time, server.pingTime)
            // Set on every bind, replacing the previous listener, so a recycled row picks the
            // server it now shows.
            holder.itemView.setOnClickListener { onPick(server) }
        }

        override fun getItemCount(): Int = items.size

        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val flag: ImageView = view.findViewById(R.id.item_regionFlag)
            val name: TextView = view.findViewById(R.id.item_country_name)
            val label: TextView = view.findViewById(R.id.freeLabel)
            val load: TextView = view.findViewById(R.id.item_server_load)
            val ping: TextView = view.findViewById(R.id.item_ping_time)
        }
    }
}
