package app.base3;

// Style resource ids
public abstract class StyleIds {
  public static final int AppTheme = 2132018317;
}
