package app.feature

import app.content.FlowSource
import app.remoteconfig.FlowObserver

/** The feature-state flows over [source] and the remote configs of [observer] (see [FlowFactories.create]). */
fun FlowFactory.FlowFactoryHolder.create(source: FlowSource, observer: FlowObserver): FlowFactory =
    FlowFactories.create(this, source, observer)
