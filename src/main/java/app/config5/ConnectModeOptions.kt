package app.config5

import app.connectmode.ConnectMode
import app.resolve.OptionSource

/** Connect modes paired with the regions they apply to. */
typealias ConditionalOptions = OptionSource.Conditional<List<ConnectMode>>
