package deviceinfo

import android.os.Build

/** The device, as the debug report shows it. */
object DeviceInfo {
    fun manufacturer(): String = Build.MANUFACTURER

    fun model(): String = "${Build.BRAND}/${Build.MODEL}"
}
