/*
 * Holds the name of the app's custom permission as a string constant.
 */
package com.example.myzce;

public final class Manifest {
  public static final class permission {
    /**
     * GetuiService的自定义权限
     */
    public static final String myzce = "getui.permission.GetuiService.com.example.myzce";
  }
}
