package billing2;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuantityInfo {

   // Only checks the JSON; the values are not kept.
   QuantityInfo(JSONObject json) throws JSONException {
      json.getInt("maximumQuantity");
      json.getInt("remainingQuantity");
   }
}
