package listsource

/** The server lists the server-list tabs show (see [repository.ListRepository]), under the name the server module binds them by. */
typealias ListRepository = repository.ListRepository
