/*
 * Another empty final class; it defines no fields or methods.
 */
package com.ralvevia.dmngappsdklibrary.core;

public final class ReservedConstantsTwo {
}
