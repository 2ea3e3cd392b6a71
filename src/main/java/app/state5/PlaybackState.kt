package app.state5

import app.connection.Clock
import app.event.EmptyEvent
import app.media.Track
import app.media.TrackInfo
import app.result.flatten
import vpn.VpnSession as AdSession
import app.sync.Handler2
import app.sync.Provider
import app.vpn.state2.VpnState
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlaybackState(val position: Long, val track: Track) : AppState() {

    /**
     * Provides the flow for a [PlaybackState].
     *
     * @param playerSource Provides the [TrackInfo] needed to load the track.
     * @param clock Handles the track with the loaded position.
     * @param store Receives connection state updates.
     * @param seeker Loads the track and receives position updates.
     */
    class PlaybackStateFactory(
        private val playerSource: Provider<TrackInfo>,
        private val clock: Handler2,
        private val store: Clock,
        private val seeker: AdSession
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<Any> {
            // The cast throws ClassCastException for any action other than PlaybackState.
            return createFlow((action as PlaybackState))
        }

        fun createFlow(playback: PlaybackState): Flow<Any> {
            // Nothing runs until collection, and each collection repeats every step, including the
            // Connecting update.
            return flow<Any> {
                // Step 1: Set connection state to Connecting explicitly
                store.update(VpnState.Connecting)
                // Step 2: Retrieve track info
                val trackInfo = playerSource()
                // Step 3: Load track and perform seek
                val result = seeker.load(trackInfo)
                    .map { position ->
                        clock.handle(
                            playback.track,
                            position,
                            SeekCallback(seeker)
                        )
                    }
                    .flatten()
                // Only failure emits anything; on failure the store stays at Connecting, because
                // Connected is set only on success.
                if (result.isFailure) {
                    emit(EmptyEvent<Any>())
                }
                // Connected takes the position and server from the requested PlaybackState, not
                // the position produced by load.
                if (result.isSuccess) {
                    // Step 4: Update connection state with playback details
                    store.update(
                        VpnState.Connected(playback.position, playback.track.server)
                    )
                }
            }
        }

        /**
         * Forwards positions to the seeker.
         *
         * @property seeker Receives the position.
         */
        private class SeekCallback(
            private val seeker: AdSession
        ) : (Int) -> Unit {

            /**
             * Passes [position] to the seeker.
             *
             * @param position The position to set.
             */
            override fun invoke(position: Int) {
                // The Int position is passed on unchanged, while PlaybackState holds a Long
                // position.
                seeker.setState(position)
            }
        }
    }
}
