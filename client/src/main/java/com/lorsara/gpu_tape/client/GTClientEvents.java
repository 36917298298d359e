/*
 * At the end of each client tick, drains the shared target queue on the client thread, in capped
 * batches, destroying the buffers of each queued target.
 */
package com.lorsara.gpu_tape.client;

import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = GPUTape.MODID, value = Dist.CLIENT)
public class GTClientEvents {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post pEvent) {

        boolean bound = false;
        int counter = 0;

        // The counter advances only when the queue is non-empty, so 25 queued targets take two
        // ticks: 20, then 5.
        while (!GPUTape.TARGETS.isEmpty() && counter++ < 20) {

            // Unbinds the texture once per tick, and only when a target is waiting.
            if (!bound) {

                GlStateManager._bindTexture(0);
                bound = true;
            }

            RenderTarget target = GPUTape.TARGETS.poll();

            if (target != null) {

                target.destroyBuffers();
            }

            // Runs after every poll, even one that returned null.
            RenderSystem.getDevice().clearPipelineCache();
        }
    }
}
