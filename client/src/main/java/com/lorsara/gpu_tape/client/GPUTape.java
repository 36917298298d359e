/*
 * Client mod entry point; its only state is a queue of render targets waiting for the client tick
 * to destroy them.
 */
package com.lorsara.gpu_tape.client;

import com.google.common.collect.Queues;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(GPUTape.MODID)
public class GPUTape {
    
    public static final String MODID = "gpu_tape";

    /**
     * A concurrent queue, because finalizers add to it from the JVM's finalizer thread.
     */
    public static final ConcurrentLinkedQueue<RenderTarget> TARGETS = Queues.newConcurrentLinkedQueue();
    
    public GPUTape(IEventBus pModEventBus) {
        
    }
}
