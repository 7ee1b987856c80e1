package com.example.administrator.mybeike.Utils.imagviewpagershow;

/**
 * Each of the five methods has two overloads, one taking a tag and message and one also taking a
 * Throwable; all return an int.
 */
public abstract interface Logger
{
  public abstract int d(java.lang.String tag, java.lang.String msg);

  public abstract int d(java.lang.String tag, java.lang.String msg, java.lang.Throwable tr);

  public abstract int e(java.lang.String tag, java.lang.String msg);

  public abstract int e(java.lang.String tag, java.lang.String msg, java.lang.Throwable tr);

  public abstract int i(java.lang.String tag, java.lang.String msg);

  public abstract int i(java.lang.String tag, java.lang.String msg, java.lang.Throwable tr);

  public abstract int v(java.lang.String tag, java.lang.String msg);

  public abstract int v(java.lang.String tag, java.lang.String msg, java.lang.Throwable tr);

  public abstract int w(java.lang.String tag, java.lang.String msg);

  public abstract int w(java.lang.String tag, java.lang.String msg, java.lang.Throwable tr);
}
