/*
 * Runs the mod outside the game. It constructs GPUTape on its own bus and registers GTClientEvents
 * on a game bus. It makes one unreachable render target per argument and forces collection. It
 * then posts client ticks until GPUTape.TARGETS is empty or 100 ticks pass, printing what is
 * queued and how often each tick clears the pipeline cache.
 */
package com.lorsara.gpu_tape.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.lorsara.gpu_tape.client.mixin.RenderTargetMixin;

import java.lang.reflect.Field;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;

// Does the part of NeoForge and the game, with the stand-ins from stubs/; not part of the mod.
public class GPUTapeHost {

    public static void main(String[] pArgs) {

        new GPUTape(BusBuilder.builder().build());
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(GTClientEvents.class);

        for (String label : pArgs) {

            // A trailing "+" makes the target hold a texture, so "bloom+" holds one and "bloom"
            // none. The returned target is dropped at once so the collector can reclaim it.
            target(label, label.endsWith("+"));
        }

        collect();
        System.out.println("queued: " + GPUTape.TARGETS.stream().map(GPUTapeHost::label).toList());

        for (int tick = 1; tick <= 100 && !GPUTape.TARGETS.isEmpty(); tick++) {

            int clears = RenderSystem.getDevice().pipelineCacheClears;
            gameBus.post(new ClientTickEvent.Post());
            // The clears for one tick are the change in the device counter across one posted
            // event.
            clears = RenderSystem.getDevice().pipelineCacheClears - clears;
            System.out.println("tick " + tick + ": " + GPUTape.TARGETS.size() + " left, pipeline cache cleared " + clears + " times");
        }
    }

    // A render target as the game makes it once RenderTargetMixin is merged into RenderTarget
    public static RenderTargetMixin target(String pLabel, boolean pHolding) {

        return new RenderTargetMixin() {{

            label = pLabel;
            useDepth = true;
            // Both fields get the same texture, or both stay null.
            colorTexture = pHolding ? new GpuTexture() : null;
            depthTexture = colorTexture;
        }};
    }

    public static void collect() {

        // Repeated because one GC and finalization pass need not reclaim and finalize every
        // dropped target.
        for (int i = 0; i < 5; i++) {

            System.gc();
            System.runFinalization();
        }
    }

    public static String label(RenderTarget pTarget) {

        try {

            Field field = RenderTarget.class.getDeclaredField("label");
            field.setAccessible(true);
            return (String) field.get(pTarget);

        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
