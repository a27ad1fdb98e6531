/*
 * An empty package-private class with no members or behaviour.
 */
package com.ralvevia.dmngappsdklibrary.hardware;

class PlaceholderStub {

}
