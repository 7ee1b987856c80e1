/*
 * Declares an empty class with no fields or methods.
 */
package com.example.administrator.mybeike.adapter;

public class PinIMGShow  {
}
