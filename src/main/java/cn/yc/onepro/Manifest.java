/*
 * Holds the custom permission string named for JPush messages.
 */
package cn.yc.onepro;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "cn.yc.ruika.permission.JPUSH_MESSAGE";
  }
}
