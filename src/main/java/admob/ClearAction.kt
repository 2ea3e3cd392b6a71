package admob

/** The ad step run before a config is activated (see ActivateConfigTask): [StartAdServiceAction] requests the legacy ads config. */
typealias ClearAction = AdAction
