package app.share.strings;

import garmerio.free.vpn.unblock.proxy.R;

// Strings of the share chooser: the text takes the store link, the title the app's label
public abstract class ShareStrings {
  public static final int SHARE_TEXT = R.string.share_text;

  public static final int SHARE_TITLE = R.string.share_title;
}
