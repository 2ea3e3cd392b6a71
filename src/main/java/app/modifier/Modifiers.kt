/*
 * Every declaration here forwards to a Java helper class; @file:JvmName makes Java callers see
 * these top-level members as static methods of Modifiers rather than of a class named ModifiersKt.
 */
@file:JvmName("Modifiers")

package app.modifier

import app.painter.ScreenContext
import app.resolve.OptionSource
import app.scale.ContentScale
import app.view.constraintlayout.Visibility

/** Kotlin forms of the modifier builders and presets kept in the Java *Kt classes. */
fun appendItems(modifier: Modifier, itemBuilder: (MutableList<Any?>) -> Unit): Modifier =
    ListModifierKt.appendItems(modifier) { items: Any? ->
        @Suppress("UNCHECKED_CAST")
        itemBuilder(items as MutableList<Any?>)
    }

fun bindModifier(modifier: Modifier, painter: ScreenContext, contentScale: ContentScale): Modifier =
    ModifierBindingKt.bindModifier(modifier, painter, contentScale)

fun createFixed(): Modifier = ModifierFactoriesKt.createFixed()

fun createFlexible(): Modifier = ModifierFactoriesKt.createFlexible()

fun createWithFlag(flag: Boolean): Modifier = ModifierFactoriesKt.createWithFlag(flag)

/**
 * The cast to OptionSource<Visibility> is unchecked, so a wrong element type is not caught here
 * but only later, where a value is read as a Visibility.
 */
@Suppress("UNCHECKED_CAST")
val VISIBLE_MODIFIER: OptionSource<Visibility>
    get() = VisibleModifiers.getVisibleModifier() as OptionSource<Visibility>

/**
 * Being a get() property, each read calls LayoutPresets again instead of storing the preset;
 * fillMaxWidth and fillMaxHeight below work the same way.
 */
val fillMaxSize: SizeModifier get() = LayoutPresets.getStartOffset()

val fillMaxWidth: SizeModifier get() = LayoutPresets.getEndOffset()

val fillMaxHeight: SizeModifier get() = LayoutPresets.getCenterOffset()
