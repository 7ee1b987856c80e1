/*
 * Declares an empty class with no fields or methods.
 */
package com.example.administrator.mybeike.Utils.aplay;

public class AppShopingID {
}
