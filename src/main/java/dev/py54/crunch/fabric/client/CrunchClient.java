package dev.py54.crunch.fabric.client;

import dev.py54.corimlib.features.CrunchFeatures;

import net.fabricmc.api.ClientModInitializer;

/**
 * Crunch on Fabric — entrypoint only. The feature logic lives in {@link CrunchFeatures}; this just
 * bootstraps it.
 */
public final class CrunchClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        CrunchFeatures.bootstrap();
    }
}
