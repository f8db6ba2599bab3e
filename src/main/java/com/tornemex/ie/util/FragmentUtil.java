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
    ft.replace(containerViewId, fragment);
    if (tag != null) ft.addToBackStack(tag);
    ft.setPrimaryNavigationFragment(fragment);
    ft.commit();
  }
}
