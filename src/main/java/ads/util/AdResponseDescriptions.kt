package ads.util

import com.google.android.gms.ads.nativead.NativeAd

/** The debug description of a loaded native ad's response (see [AdResponseDebugUtils.describeResponse]). */
fun describeAdResponse(ad: NativeAd): String = AdResponseDebugUtils.describeResponse(ad)
