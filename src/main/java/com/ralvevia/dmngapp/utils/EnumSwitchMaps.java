/*
 * Declares an empty package-private class with no members.
 */
package com.ralvevia.dmngapp.utils;

class EnumSwitchMaps {
}
