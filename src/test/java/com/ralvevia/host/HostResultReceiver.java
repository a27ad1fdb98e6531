package com.ralvevia.host;

import android.os.ResultReceiver;

import org.robolectric.annotation.Implements;

/**
 * Takes the place of Robolectric's ResultReceiver shadow, which delivers at once on the sending
 * thread: with no method shadowed, ResultReceiver's own send runs, posting to its Handler when it
 * has one, as on a device.
 */
@Implements(ResultReceiver.class)
public class HostResultReceiver {
}
