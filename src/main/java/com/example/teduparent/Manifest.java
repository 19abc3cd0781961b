/*
 * Holds the app's custom permission names as string constants, each prefixed with the app package.
 */
package com.example.teduparent;

public final class Manifest {
  /**
   * Nesting makes callers write Manifest.permission.NAME.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.teduparent.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.example.teduparent.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.example.teduparent.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.example.teduparent.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.example.teduparent.permission.PUSH_WRITE_PROVIDER";
  }
}
