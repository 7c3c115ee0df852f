/*
 * Fabric common entrypoint whose initializer performs no setup at all.
 */
package org.calranor.showmehowstrong;

import net.fabricmc.api.ModInitializer;

public class Showmehowstrong implements ModInitializer {

    @Override
    public void onInitialize() { }
}
