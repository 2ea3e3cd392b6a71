package billing2;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommitmentInfo {

   // Only checks the JSON; the values are not kept.
   CommitmentInfo(JSONObject json) throws JSONException {
      json.getInt("commitmentPaymentsCount");
      json.optInt("subsequentCommitmentPaymentsCount");
   }
}
