// Stand-in for Fabric's Kit: a service Fabric.with is given.
package io.fabric.sdk.android;

public abstract class Kit
{
}
