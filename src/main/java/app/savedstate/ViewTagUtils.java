/*
 * Stores a SavedStateOwner on a view under the TagKeyIds key.
 */
package app.savedstate;

import android.view.View;

public abstract class ViewTagUtils {
    public static final void setOwnerTag(View view, SavedStateOwner owner) {
        view.setTag(TagKeyIds.tagKeyId, owner);
    }
}
