/*
 * Wraps one ServerGroup as the type-0, level-0 group entry of the same expandable list that holds
 * ChildExpandableItem rows. Its getters read the wrapped group on every call instead of caching,
 * so they reflect its current state. loadImage, equals and hashCode work as in the child item,
 * keyed on the group.
 */
package app.expandable

import android.widget.ImageView
import app.image.ImageBinder
import logging.AppLog
import app.resources.DrawableResolver
import app.server2.Server
import app.server2.ServerGroup
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Group entry of an expandable list.
 */
class HeaderExpandableItem(private val data: ServerGroup) :
    AbstractExpandableItem<Any>(),
    MultiItemEntity {

    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0

    /**
     * Returns the group's server list typed as List<Any>.
     */
    fun getServers(): List<Any> = data.serverList

    /**
     * Backed by pingTime, so id changes whenever that value does.
     */
    val id: Long
        get() = data.pingTime

    /**
     * Returns the group's countryName.
     */
    fun getImageURL(): String = data.countryName

    /**
     * Backed by the group's load.
     */
    val sortOrder: Int
        get() = data.load

    fun isPremium(): Boolean = data.isPremium

    /**
     * Calls fastestServer() on each read and may return null.
     */
    val image: Server?
        get() = data.fastestServer()

    fun loadImage(image: ImageView) {
        val dr = DrawableResolver(image.getContext())
        try {
            ImageBinder.load(image, dr.getDrawableId(data.country))
        } catch (e: Exception) {
            AppLog.error(e)
            image.setImageResource(dr.defaultDrawableId)
        }
    }

    /**
     * Equality and hashCode depend only on the wrapped group.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as HeaderExpandableItem

        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
