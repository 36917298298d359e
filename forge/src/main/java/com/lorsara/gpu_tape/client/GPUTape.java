/*
 * Forge mod entry point that registers itself on the Forge event bus and holds the shared queue of
 * render targets waiting for GPU cleanup.
 */
package com.lorsara.gpu_tape.client;

import com.google.common.collect.Queues;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(GPUTape.MODID)
public class GPUTape
{
    public static final Logger LOGGER = LoggerFactory.getLogger("GPUTape");
    public static final String MODID = "gpu_tape";
    /**
     * Filled from the finalizer thread by RenderTargetMixin and drained on client ticks by
     * GTClientEvents, so it must be a concurrent queue.
     */
    public static final ConcurrentLinkedQueue<RenderTarget> TARGETS = Queues.newConcurrentLinkedQueue();

    public GPUTape() {
        MinecraftForge.EVENT_BUS.register(this);
    }
}
