package app.remoteconfig

/** The name the remote-config snapshot stream ([FlowProvider], e.g. [FlowProviderAdapter]) is bound under. */
typealias ConfigFlowProvider = FlowProvider

/** The name the session holder ([SessionAware], e.g. [SourceHolder]) is bound under. */
typealias SourceService = SessionAware

/** The name the remote-config load ([RemoteConfigLoader], a [SuspendPerformer] over the session) is bound under. */
internal typealias SuspendPerformerAdapter = RemoteConfigLoader
