/*
 * Shows the open windows as a horizontal list of images that snaps one item at a time. The view
 * model supplies the window list and an optional scroll target. The fragment submits the list,
 * tells the view model once it is handed over, and scrolls when a target is given. Clicks,
 * vertical swipes, back presses and bottom bar events are all routed into the view model.
 */
package app.browser

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.util.UiUtils
import app.util.scrollToPosition
import bottombar.BottomBarViewModel
import browser.R
import browser.databinding.BrowserFragmentWindowListBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import image.fetch.ImageListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WindowListFragment : Fragment(R.layout.browser_fragment_window_list) {

    private val binding by viewBinding(BrowserFragmentWindowListBinding::bind)

    private val windowViewModel: WindowListViewModel by viewModel()

    private val bottomBarViewModel: BottomBarViewModel by activityViewModel()

    private val widthCalculator: ItemWidthCalculator by inject()

    /**
     * Kept as a field because the same helper is attached to the list and is later passed to
     * scrollToPosition.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Built at construction, but it only touches windowViewModel when an event arrives.
     */
    private val bottomBarCallbacks = BottomBarEventHandler(
        object : WindowListActions {
            override fun onClose() {
                windowViewModel.close()
            }

            override fun onNewWindow() {
                windowViewModel.openNewWindow()
            }
        }
    )

    /**
     * Starts disabled, and only onResume turns it on, so it reacts to back presses only while the
     * fragment is resumed.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            windowViewModel.close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is added with the fragment as lifecycle owner, so it is removed when the fragment is destroyed.
        // Its enabled flag alone decides whether it reacts.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backCallback)
    }

    override fun onPause() {
        // Turned off as soon as pausing starts, so a back press during or after the pause does not
        // close the list.
        backCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        observeState()
    }

    private fun setupRecycler() {
        val screenWidth = UiUtils.getScreenWidth(requireActivity())
        // This is the side space around one centered item. Used as edge padding below, it lets the
        // first and last items sit centered.
        val itemWidth = widthCalculator.computeItemWidth(screenWidth)
        // Swiping an item reports its entry id to onWindowRemoved.
        val swipeHelper = ItemTouchHelper(SwipeToDeleteCallback(windowViewModel::onWindowRemoved))

        with(binding.windowsRecyclerView) {

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()

            addItemDecoration(SpacingDecoration(itemWidth))

            snapHelper.attachToRecyclerView(this)
            swipeHelper.attachToRecyclerView(this)

            adapter = ImageListAdapter(requireContext()) { windowId ->
                windowViewModel.onWindowClicked(windowId)
            }
        }
    }

    private fun observeState() {
        // Bottom bar events use the view's scope, and are
        // collected only while started.
        viewLifecycleOwner.lifecycleScope.launch {
            bottomBarViewModel.events()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest(bottomBarCallbacks)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer state arrives, so only the
            // latest list and scroll target are applied.
            windowViewModel.windowsState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    submitWindows(state.windows)

                    // The scroll runs only when consume calls back. The value is cast to Int, so a
                    // target of another type throws.
                    state.scrollToWindowListPosition.consume(Unit) {
                        scrollRecyclerToInitialPosition(it as Int)
                    }
                }
        }
    }

    private fun scrollRecyclerToInitialPosition(position: Int) {
        scrollToPosition(binding.windowsRecyclerView, position, snapHelper)
    }

    private fun submitWindows(list: List<*>) {
        (binding.windowsRecyclerView.adapter as? ImageListAdapter)?.submitList(list) {
            // This is passed as the callback to submitList, so the view model is told through the
            // adapter rather than at once.
            windowViewModel.onWindowsSubmitted(list)
        }
    }

    companion object {
        fun newInstance(): WindowListFragment = WindowListFragment()
    }
}
