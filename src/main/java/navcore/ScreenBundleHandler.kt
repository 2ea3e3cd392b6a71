package navcore

import app.events2.HandlerBinding
import app.result2.FragmentResultFlowFactory
import navresults.BundleConsumer
import kotlin.reflect.KClass

/**
 * A screen's result handler is a [HandlerBinding], so ScreenHandlerRegistry finds it by the screen
 * class.
 */
typealias ScreenBundleHandler = HandlerBinding

/**
 * Binds [screenClass] to the fragment results it sends back; each result bundle goes to [consumer].
 */
fun ScreenBundleHandler(screenClass: KClass<*>, consumer: BundleConsumer): ScreenBundleHandler =
    HandlerBinding(screenClass, FragmentResultFlowFactory { consumer.accept(this) })
