/*
 * Reorders app lists in place by writing a rank into each listed app's targetSdk and sorting by
 * it, descending. Apps not listed keep their current targetSdk.
 */
package ads.ranking;

import android.content.Context;

import app.base3.AttrIds;
import appinfo.AppInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AdSorter {
    /**
     * 置顶某些App
     */
    public static void sortByConfig(Context context, List appList) {
        try {
            // The string array resource gives the package order to pin; any exception is printed,
            // and the list may then be ranked but not sorted.
            String[] stringArray = context.getResources().getStringArray(AttrIds.layoutButton);
            List idList = Arrays.asList(stringArray);
            int index;

            for (AppInfo appInfo : (List<AppInfo>) appList) {
                index = idList.indexOf(appInfo.getPackageName());
                if (index != -1) {
                    // Earlier entries score higher: index 0 gives 100000 and index 2 gives 98000.
                    appInfo.setTargetSdk((100 - index) * 1000);
                }
            }

            Collections.sort(appList, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    // Descending order, so the highest score comes first.
                    return o2.getTargetSdk() - o1.getTargetSdk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sortByList(List appList, List idList) {
        try {
            int index;

            for (AppInfo appInfo : (List<AppInfo>) appList) {
                index = idList.indexOf(appInfo.getPackageName());
                if (index != -1) {
                    // Index 0 gives 4000000 and index 5 gives 3990000, so list order is kept among
                    // matched apps.
                    appInfo.setTargetSdk((2000 - index) * 2000);
                }
            }

            Collections.sort((List<AppInfo>) appList, (o1, o2) -> {
                return comparePriority(o1, o2);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int comparePriority(AppInfo o1, AppInfo o2) {
        return o2.getTargetSdk() - o1.getTargetSdk();
    }
}
