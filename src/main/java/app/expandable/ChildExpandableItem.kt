/*
 * Wraps one Server as the type-1, level-1 child entry of a multi-type expandable list. loadImage
 * picks a drawable from the server's country and binds it through ImageBinder, showing the
 * resolver's default drawable when that fails. Identity is based only on the wrapped server.
 */
package app.expandable

import android.widget.ImageView
import app.image.ImageBinder
import logging.AppLog
import app.resources.DrawableResolver
import app.server2.Server
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Child entry of an expandable list.
 */
class ChildExpandableItem(
    val data: Server
) : AbstractExpandableItem<Any>(), MultiItemEntity {

    /**
     * Type and level 1 contrast with HeaderExpandableItem's 0 and 0.
     */
    override fun getItemType(): Int = 1

    override fun getLevel(): Int = 1

    /**
     * Loads icon.
     */
    fun loadImage(image: ImageView) {
        val dr = DrawableResolver(image.getContext())
        // Any exception inside this block is logged and replaced by the default image, so the
        // caller does not see it.
        try {
            ImageBinder.load(image, dr.getDrawableId(data.country))
        } catch (e: Exception) {
            AppLog.error(e)
            image.setImageResource(dr.defaultDrawableId)
        }
    }

    /**
     * Two wrappers of equal servers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ChildExpandableItem

        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
