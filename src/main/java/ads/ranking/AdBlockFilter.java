/*
 * Removes in place each AppInfo whose package name is in the blocked list from BlockedIds.load();
 * every element must be an AppInfo or the cast throws.
 */
package ads.ranking;

import appinfo.AppInfo;
import blocklist.BlockedIds;

import java.util.Iterator;
import java.util.List;

public abstract class AdBlockFilter {
    public static void removeBlockedItems(List list) {
        // 被屏蔽的id
        List blockIds = getBlockedIds();

        // Iterator.remove lets entries be dropped mid-loop without a
        // ConcurrentModificationException.
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            AppInfo appInfo = (AppInfo) iterator.next();

            if (blockIds.indexOf(appInfo.getPackageName()) != -1) {
                // 移除
                iterator.remove();
            }
        }
    }

    public static List getBlockedIds() {
        // 被屏蔽的id
        return BlockedIds.load();
    }
}
