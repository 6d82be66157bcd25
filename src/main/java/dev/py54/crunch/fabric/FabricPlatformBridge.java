/*
 * Adapts the loader-neutral bridge interface to Fabric by forwarding each registration or listener
 * straight to a Fabric event or registry. It keeps no fields, and where Fabric's callback shape
 * differs, method references or lambdas convert between the two.
 */
package dev.py54.crunch.fabric;

import dev.py54.corimlib.ChatFilter;
import dev.py54.corimlib.HudRenderer;
import dev.py54.corimlib.PlatformBridge;
import dev.py54.corimlib.TooltipHandler;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * {@link PlatformBridge} backed by the Fabric API. Every method is a thin wrapper over the matching
 * Fabric event/registry.
 */
public final class FabricPlatformBridge implements PlatformBridge {

    @Override public String loaderName() { return "Fabric"; }

    /**
     * Resolves a "crunch" subfolder under Fabric's shared config directory; resolve only builds
     * the path and does not create the folder.
     */
    @Override
    public Path configDir() { return FabricLoader.getInstance().getConfigDir().resolve("crunch"); }

    @Override
    public void registerKeybind(KeyMapping keybind) { KeyMappingHelper.registerKeyMapping(keybind); }

    @Override
    public void onClientTick(Consumer<Minecraft> listener) {
        // END_CLIENT_TICK runs after each client tick finishes, and the method reference turns the
        // Consumer into Fabric's listener type.
        ClientTickEvents.END_CLIENT_TICK.register(listener::accept);
    }

    @Override
    public void onClientStarted(Consumer<Minecraft> listener) {
        ClientLifecycleEvents.CLIENT_STARTED.register(listener::accept);
    }

    @Override
    public void registerHudElement(Identifier id, HudRenderer renderer) {
        // addLast places this element after the HUD layers already registered, so it draws on top
        // of them.
        HudElementRegistry.addLast(id, renderer::render);
    }

    @Override
    public void onItemTooltip(TooltipHandler handler) {
        ItemTooltipCallback.EVENT.register(handler::onTooltip);
    }

    @Override
    public void onChatReceived(ChatFilter filter) {
        // The signature, sender, parameters and receive time are dropped, so the filter sees only
        // the message text; its boolean result decides whether the message is allowed.
        ClientReceiveMessageEvents.ALLOW_CHAT.register(
                (message, signedMessage, sender, params, receiveTime) -> filter.test(message));
    }

    @Override
    public void onChatObserved(Consumer<Component> listener) {
        // Unlike ALLOW_CHAT, this event only observes and cannot block the message.
        ClientReceiveMessageEvents.CHAT.register(
                (message, signedMessage, sender, params, receiveTime) -> listener.accept(message));
    }
}
