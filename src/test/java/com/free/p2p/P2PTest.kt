/*
 * Installs one package through the shadow package manager and stores a two-name block list in
 * SPUtils. It then opens P2PUninstallDialog, waits for its list to fill, and checks that only the
 * installed package is listed.
 */
package com.free.p2p

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class P2PTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun uninstallDialogListsTheInstalledAppsOfTheBlockList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val torrent = ApplicationInfo().apply { packageName = "org.example.torrent"; name = "Torrent" }
        // Installing through the shadow makes the package visible to activity.packageManager.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = torrent.packageName; applicationInfo = torrent })
        // The block list as P2PUdpateIntentService stores it; one of its apps is not installed.
        SPUtils.getInstance().put("key_p2p_pkgs", """["org.example.absent","org.example.torrent"]""")

        val dialog = P2PUninstallDialog.show(activity)
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter may be set or filled after show returns, so the wait treats a missing
        // adapter as zero items.
        host.passTime(20) { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as P2PAppAdapter
        // org.example.absent is in the block list but not installed, so it is left out.
        assertEquals(listOf("org.example.torrent"), (0 until adapter.itemCount).map { adapter.getItem(it)!!.packageName })
    }
}
