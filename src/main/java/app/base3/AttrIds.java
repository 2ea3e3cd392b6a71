/*
 * Three compile-time constant ints named for layouts; their values are used exactly as given.
 */
package app.base3;

// Resource ids
public abstract class AttrIds {
  public static final int layoutButton = 2130903040;

  public static final int layoutDialog = 2130903047;

  public static final int layoutItem = 2130903048;
}
