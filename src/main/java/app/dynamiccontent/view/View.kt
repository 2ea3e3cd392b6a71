package app.dynamiccontent.view

/** A dynamic content element (the screens render [ModifiableElement] trees). */
typealias View = ModifiableElement
