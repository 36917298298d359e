/*
 * Checks the client tick listener on a queue of 25 targets. Each posted tick is expected to clear
 * the pipeline cache once per target it handles and to handle at most 20 targets in queue order.
 * It should also drop those targets' textures and bind texture 0, and do nothing once the queue is
 * empty.
 */
package com.lorsara.gpu_tape.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import java.util.List;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.junit.jupiter.api.Test;

class GTClientEventsTest {

    static class Target extends RenderTarget {

        Target() {

            super("target", true, false);
            // Both fields share one texture, so holdsTexture reads true until the target is
            // released.
            colorTexture = depthTexture = new GpuTexture();
        }

        boolean holdsTexture() {
            return colorTexture != null || depthTexture != null;
        }
    }

    private final IEventBus gameBus = BusBuilder.builder().build();

    private int tickClears() {

        // Reset first, so a tick that binds nothing leaves -1, as the last tick checks.
        GlStateManager.boundTexture = -1;
        int clears = RenderSystem.getDevice().pipelineCacheClears;
        gameBus.post(new ClientTickEvent.Post());
        return RenderSystem.getDevice().pipelineCacheClears - clears;
    }

    @Test
    void eachTickWorksOffAndReleasesUpToTwentyTargets() {

        gameBus.register(GTClientEvents.class);
        List<Target> targets = Stream.generate(Target::new).limit(25).toList();
        // TARGETS is static and shared with other tests, so it is emptied first.
        GPUTape.TARGETS.clear();
        GPUTape.TARGETS.addAll(targets);

        assertEquals(20, tickClears());
        assertEquals(0, GlStateManager.boundTexture);
        assertEquals(targets.subList(20, 25), List.copyOf(GPUTape.TARGETS));
        assertTrue(targets.subList(0, 20).stream().noneMatch(Target::holdsTexture));

        assertEquals(5, tickClears());
        assertTrue(GPUTape.TARGETS.isEmpty());

        assertEquals(0, tickClears());
        assertEquals(-1, GlStateManager.boundTexture);
    }
}
