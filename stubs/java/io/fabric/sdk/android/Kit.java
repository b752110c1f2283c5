// Stand-in for Fabric's Kit type (a service handed to Fabric.with); no registry serves Fabric.
package io.fabric.sdk.android;

public abstract class Kit {
}
