package app.content

/** Loads the element list of one dynamic content ref (Handler2 under the name the commands use). */
typealias DynamicContentSource = Handler2
