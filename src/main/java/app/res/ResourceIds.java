/*
 * Holds one shared static int array containing a single value.
 */
package app.res;

public abstract class ResourceIds {
  public static final int[] themeAttrs = {2130969627};
}
