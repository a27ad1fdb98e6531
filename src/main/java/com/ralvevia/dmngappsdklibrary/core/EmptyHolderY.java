/*
 * Declares an empty final class that has no members at all.
 */
package com.ralvevia.dmngappsdklibrary.core;

public final class EmptyHolderY {
}
