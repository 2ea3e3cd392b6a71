/*
 * Ad entry that JSON serialization can read and write, using snake_case keys for the big image and
 * package name. It is also Parcelable, implemented by hand, so it can be passed between Android
 * components.
 */
package com.free.ads.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ContentAdsBean(
    val title:String?=null,
    val desc:String?=null,
    val icon:String?=null,
    @SerialName("big_image")
    val bigImage:String?=null,
    @SerialName("package_name")
    val packageName:String?=null,
):Parcelable{

    /**
     * Writes the five nullable strings in constructor order; createFromParcel must read them back
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(bigImage)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentAdsBean> = Creator()
    }

    class Creator : Parcelable.Creator<ContentAdsBean> {
        /**
         * Reads in write order (title, desc, icon, bigImage, packageName); reordering either side
         * would silently swap fields.
         */
        override fun createFromParcel(parcel: Parcel): ContentAdsBean {
            return ContentAdsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentAdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
