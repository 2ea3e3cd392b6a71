package app.base2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as u2_2

/**
 * Every subclass shares the one Key, so a coroutine context holds at most one instance.
 */
public abstract class BaseJobElement protected constructor() :
    AbstractCoroutineContextElement(Key), u2_2 {

    /** Key under which this element is stored in a coroutine context. */
    public companion object Key : CoroutineContext.Key<BaseJobElement>
}
