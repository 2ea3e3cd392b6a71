/*
 * Exposes UI actions and window state as flows. The on* handlers push ViewAction values into a
 * channel that observe() exposes. Window state from the StateHolder is mapped by paired Flow and
 * FlowCollector classes into three views: the selected NavigationState, the window count, and only
 * the Navigable states.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser2.NavigationState
import app.browser2.SelectionHelper
import app.browser2.WindowsState
import app.settings2.StateHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionViewModel(
    stateHolder: StateHolder
) : ViewModel() {

    // Actions are sent through a channel and shared once for all observers.
    private val events = Channel<ViewAction>()
    /**
     * The shared flow has no replay, so an action reaches only observers already collecting; the
     * eager start keeps the channel drained from creation.
     */
    private val actions: SharedFlow<ViewAction> = events.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)
    fun observe(): SharedFlow<ViewAction> = actions

    private val source: Flow<WindowsState> = stateHolder.state

    class ItemsMapperSink(
        private val collector: FlowCollector<NavigationState>
    ) : FlowCollector<WindowsState> {
        override suspend fun emit(value: WindowsState) {
            collector.emit(SelectionHelper.findSelected(value))
        }
    }

    class ItemsMapper(
        private val source: Flow<WindowsState>
    ) : Flow<NavigationState> {
        override suspend fun collect(collector: FlowCollector<NavigationState>) {
            source.collect(ItemsMapperSink(collector))
        }
    }

    /**
     * Each call builds a separate StateFlow in viewModelScope that holds NavigationState.initial()
     * until the first source state is mapped.
     */
    fun collectItems(): StateFlow<NavigationState> {
        val mapper = ItemsMapper(source)
        return mapper.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NavigationState.initial()
        )
    }

    class CountSink(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<WindowsState> {
        override suspend fun emit(value: WindowsState) {
            collector.emit(value.windows.size)
        }
    }

    class CountCollector(
        private val source: Flow<WindowsState>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(CountSink(collector))
        }
    }

    /**
     * A change that keeps, say, 3 windows emits 3 only once.
     */
    fun countItems(): Flow<Int> =
        CountCollector(source).distinctUntilChanged()

    class ItemsFilter(
        private val collector: FlowCollector<NavigationState.Navigable>
    ) : FlowCollector<NavigationState> {
        override suspend fun emit(value: NavigationState) {
            if (value is NavigationState.Navigable) {
                collector.emit(value)
            }
        }
    }

    class ItemsCollector(
        private val source: Flow<NavigationState>
    ) : Flow<NavigationState.Navigable> {
        override suspend fun collect(collector: FlowCollector<NavigationState.Navigable>) {
            source.collect(ItemsFilter(collector))
        }
    }

    /**
     * Each call starts another StateFlow through collectItems and passes on only Navigable states.
     */
    fun observeItems(): Flow<NavigationState.Navigable> =
        ItemsCollector(collectItems())

    fun onRefresh() = dispatch(ViewAction.Refresh)
    fun onSearch() = dispatch(ViewAction.Search)
    fun onSubmit() = dispatch(ViewAction.Submit)
    fun onToggle() = dispatch(ViewAction.Toggle)
    fun onOptionsClick(viewId: Int) = dispatch(ViewAction.OptionsClick(viewId))
    fun onShare() = dispatch(ViewAction.Share)
    fun onDelete() = dispatch(ViewAction.Delete)
    fun onClose() = dispatch(ViewAction.Close)

    private fun dispatch(action: ViewAction) {
        // The channel has no buffer, so send suspends until read; launching lets non-suspending
        // handlers dispatch.
        viewModelScope.launch { events.send(action) }
    }
}
