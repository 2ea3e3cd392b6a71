package cynoza

import app.connect2.CynoZaConnectionState
import app.viewmodel2.StateViewModel
import kotlinx.coroutines.flow.emptyFlow

/**
 * State of the offer-to-connect dialog. Its messages (ConnectEvent, DismissEvent) run no
 * commands; they only set the navigation that answers the dialog.
 */
class CynoZaViewModel : StateViewModel<CynoZaConnectionState>(
    CynoZaConnectionState(),
    { _: Any? -> emptyFlow<Nothing>() }
)
