package domain

import reducers.Reducer

/** The app's keyed, persisted state: messages are reduced into it and each key can be observed. */
interface Repository : Reducer {
    companion object
}
