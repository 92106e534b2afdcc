/*
 * Declares an empty public helper class with no fields or methods.
 */
package com.calrolix.businessbook.helper;

public class PlaceholderHelper {
}
