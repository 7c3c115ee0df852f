// Stand-in for Fabric Loader's EnvType: only the client side is used.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
