/*
 * Frees the GL objects of render targets queued after garbage collection, on client ticks, where
 * GL calls can run. Each tick drains up to twenty targets from GPUTape.TARGETS. Before the first
 * one, it unbinds the current texture and framebuffer. Then, for each target, it releases two
 * texture ids and deletes the framebuffer.
 */
package com.lorsara.gpu_tape.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.TextureUtil;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.opengl.GL30;

@Mod.EventBusSubscriber(modid = GPUTape.MODID, value = Dist.CLIENT)
public class GTClientEvents {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        boolean done = false;
        int counter = 0;
        // counter++ < 20 passes for counter values 0 to 19, so at most 20 targets are handled per
        // tick and the rest wait for later ticks.
        while (!GPUTape.TARGETS.isEmpty() && counter++ < 20) {
            if (!done) {
                GlStateManager._bindTexture(0);
                GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
                done = true;
            }
            RenderTarget target = GPUTape.TARGETS.poll();
            if (target != null) {
                // Ids of -1 or below count as never allocated and are skipped.
                if (target.m_83975_() > -1) {
                    TextureUtil.releaseTextureId(target.m_83975_());
                }
                if (target.m_83980_() > -1) {
                    TextureUtil.releaseTextureId(target.m_83980_());
                }
                if (target.f_83920_ > -1) {
                    GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
                    GlStateManager._glDeleteFramebuffers(target.f_83920_);
                }
            }
        }
    }
}
