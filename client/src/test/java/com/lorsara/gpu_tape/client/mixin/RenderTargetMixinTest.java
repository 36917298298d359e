/*
 * Checks what happens when unreachable targets are collected. A target holding no texture should
 * leave nothing queued. Each target holding a texture should add one to GPUTape.TARGETS with its
 * label, the texture it kept, depth on and stencil off.
 */
package com.lorsara.gpu_tape.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.lorsara.gpu_tape.client.GPUTape;
import com.lorsara.gpu_tape.client.GPUTapeHost;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

class RenderTargetMixinTest {

    @Test
    void collectedTargetHandsTheTexturesItStillHoldsToAFreshTarget() throws Exception {

        GPUTape.TARGETS.clear();
        GPUTapeHost.target("released", false);
        GPUTapeHost.target("bloom", true).colorTexture = null;
        GPUTapeHost.target("shadow", true).depthTexture = null;

        GPUTapeHost.collect();

        // Sorted because finalization order is not fixed.
        assertEquals(List.of("bloom", "shadow"), GPUTape.TARGETS.stream().map(GPUTapeHost::label).sorted().toList());

        for (RenderTarget target : GPUTape.TARGETS) {

            // bloom kept only its depth texture, and shadow only its colour texture.
            Field texture = RenderTarget.class.getDeclaredField(GPUTapeHost.label(target).equals("bloom") ? "depthTexture" : "colorTexture");
            texture.setAccessible(true);
            assertNotNull(texture.get(target));
            assertTrue(target.useDepth && !target.useStencil);
        }
    }
}
