/*
 * Commits fragment transactions into a container view: addFragment layers a fragment over the
 * existing ones, while replaceFragment swaps them out and makes the new fragment the primary
 * navigation fragment.
 */
package com.tornemex.ie.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentUtil {
  /** Like replaceFragment, but adds the fragment over the container's current ones. */
  public static void addFragment(@IdRes int containerViewId, FragmentTransaction ft, Fragment fragment, String tag) {
    ft.add(containerViewId, fragment);
    // A null tag skips the back stack, so pressing back cannot undo this transaction.
    if (tag != null) ft.addToBackStack(tag);
    ft.commit();
  }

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
