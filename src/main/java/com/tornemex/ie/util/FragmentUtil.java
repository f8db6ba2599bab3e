package com.tornemex.ie.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentUtil {
  /**
   * The tag is optional; a null tag skips only that one step of the transaction.
   */
  public static void replaceFragment(
      @IdRes int containerViewId,
      FragmentTransaction ft,
      Fragment fragment,
      String tag) {
    ft.g(containerViewId, fragment, null, 1);
    if (tag != null) ft.c(tag);
    ft.l(fragment);
    ft.d();
  }
}
