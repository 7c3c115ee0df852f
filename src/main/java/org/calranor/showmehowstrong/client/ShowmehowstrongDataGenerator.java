/*
 * Fabric data-generation entrypoint that creates one pack and adds no providers to it.
 */
package org.calranor.showmehowstrong.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class ShowmehowstrongDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // The pack returned here is discarded, so no output is defined for it.
        fabricDataGenerator.createPack();
    }
}
