/*
 * Empty class with no members.
 */
package com.example.administrator.mybeike.aatxt;

public class Asty {
}
