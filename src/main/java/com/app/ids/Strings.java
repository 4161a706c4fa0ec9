/*
 * Declares an empty final class with no fields or methods.
 */
package com.app.ids;

public final class Strings {
}
