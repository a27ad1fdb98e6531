package com.ralvevia.dmngappsdklibrary.location;

/**
 * Package-private type with no members.
 */
class LocationState {
}
