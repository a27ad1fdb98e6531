/*
 * Declares four fixed int ids as public constants; the class holds no logic.
 */
package com.jalnenor.support.resources.ids;

public final class ResourceIds
{
    public static final int dataBinding = 2131558405;
    public static final int onAttachStateChangeListener = 2131558409;
    public static final int onDateChanged = 2131558410;
    public static final int textWatcher = 2131558417;
}
