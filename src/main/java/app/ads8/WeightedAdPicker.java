package app.ads8;

import com.free.ads.bean.AdObject;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class WeightedAdPicker {
    private TreeMap weightMap = new TreeMap();

    /**
     * The keys are cumulative weights. For example, weights 2, 3 and 5 give keys 2, 5 and 10. A
     * zero weight after the first entry is skipped, so it never replaces the previous entry.
     */
    public WeightedAdPicker(List adObjects) {
        for (AdObject adObject : (List<AdObject>) adObjects){
            if (adObject.getAdSourcesBean().getAdWeight() == 0 && weightMap.size() > 0) {
                continue;
            }
            double lastKey = weightMap.size() == 0 ? 0.0d : ((Double) weightMap.lastKey()).doubleValue();
            weightMap.put(adObject.getAdSourcesBean().getAdWeight() +lastKey, adObject);
        }
    }

    public AdObject pickAd() {
        if (weightMap.size() == 1){
            return (AdObject) weightMap.get(weightMap.firstKey());
        }else if (weightMap.size() > 1){
            // The draw falls in [0, total). For example, 4.2 selects key 5, the second ad, so each
            // ad is chosen in proportion to its weight.
            double random = ((Double) weightMap.lastKey()).doubleValue() * Math.random();
            SortedMap tailMap = weightMap.tailMap(Double.valueOf(random), false);
            return (AdObject) weightMap.get(tailMap.firstKey());
        }else {
            return null;
        }
    }
}
