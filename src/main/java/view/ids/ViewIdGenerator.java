/*
 * Maps names to Android view ids. A name keeps the id it was first given, and unknown names get a
 * new id from View.generateViewId.
 */
package view.ids;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewIdGenerator {

  private final Map ids;

  {
    // The empty name and "parent" are preset to -1 and 0, so they never receive generated ids.
    Map map = new LinkedHashMap<>();
    map.put("", -1);
    map.put("parent", 0);
    ids = map;
  }

  public final int getOrCreateId(String name) {
    Integer id = (Integer) ids.get(name);
    if (id != null) {
      return id;
    } else {
      int newId = View.generateViewId();
      ids.put(name, newId);
      return newId;
    }
  }

  // The view id that stands for a constraint-layout reference name
  public final int resolveId(String name) {
    return getOrCreateId(name);
  }
}
