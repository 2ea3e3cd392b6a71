package com.free.allconnect.bean

import android.widget.ImageView
import app.resources.DrawableResolver
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import image.ImageBinder
import logging.AppLog

/**
 * Country header of the server list (view type 0) with its servers as sub items: the country, its
 * load and ping, and whether it is a premium country.
 */
class CountryBean(
    var country: String = "",
    var countryName: String = "",
    var load: Int = 0,
    var pingTime: Long = 1000L,
    var isPremium: Boolean = false,
) : AbstractExpandableItem<ServerBean>(), MultiItemEntity {

    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0

    /** Shows the country's flag, or the default flag when the country has none. */
    fun inflateCountryFlag(target: ImageView) {
        val drawableResolver = DrawableResolver(target.context)
        try {
            ImageBinder.bind(target, drawableResolver.getDrawableId(country))
        } catch (e: Exception) {
            AppLog.error(e)
            target.setImageResource(drawableResolver.defaultDrawableId)
        }
    }

    // Countries are identified by their name.
    override fun equals(other: Any?): Boolean =
        this === other || (other is CountryBean && countryName == other.countryName)

    override fun hashCode(): Int = countryName.hashCode()
}
