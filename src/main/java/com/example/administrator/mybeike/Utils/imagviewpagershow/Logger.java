/*
 * Logging contract with a pair of methods per level (debug, error, info, verbose, warn): each
 * takes a tag and a message, one of the pair also takes a throwable, and each returns an int.
 */
package com.example.administrator.mybeike.Utils.imagviewpagershow;

public interface Logger
{
  int d(String tag, String msg);

  int d(String tag, String msg, Throwable tr);

  int e(String tag, String msg);

  int e(String tag, String msg, Throwable tr);

  int i(String tag, String msg);

  int i(String tag, String msg, Throwable tr);

  int v(String tag, String msg);

  int v(String tag, String msg, Throwable tr);

  int w(String tag, String msg);

  int w(String tag, String msg, Throwable tr);
}
