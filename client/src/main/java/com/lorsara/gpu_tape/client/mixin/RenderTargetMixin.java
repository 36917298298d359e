/*
 * Mixes into RenderTarget so that, when a target is finalized, any GPU textures it still holds
 * move onto a new target with the same label, depth and stencil settings. That new target is
 * queued for the client tick to destroy. The shadow fields give access to the original target's
 * settings and textures.
 */
package com.lorsara.gpu_tape.client.mixin;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.textures.GpuTexture;
import com.lorsara.gpu_tape.client.GPUTape;
import com.lorsara.gpu_tape.client.error.CleanException;

import java.lang.ref.Cleaner;

import javax.annotation.Nullable;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderTarget.class)
public abstract class RenderTargetMixin implements Cleaner.Cleanable {

    @Final
    @Shadow
    public boolean useDepth;

    @Final
    @Shadow
    public boolean useStencil;

    @Final
    @Shadow
    protected String label;

    @Shadow
    protected @Nullable GpuTexture colorTexture;

    @Shadow
    protected @Nullable GpuTexture depthTexture;

    @Override
    public void clean() {

        try {

            // Hand the textures still held to a fresh target with the same settings, which a client tick destroys
            if (colorTexture != null || depthTexture != null) {

                // The anonymous subclass's initializer sets the new target's texture fields to the
                // finalized ones, so destroyBuffers on the copy frees them.
                GPUTape.TARGETS.add(new RenderTarget(label, useDepth, useStencil) {{

                    colorTexture = RenderTargetMixin.this.colorTexture;
                    depthTexture = RenderTargetMixin.this.depthTexture;
                }});
            }

        } catch (Exception exception) {
            // Wraps any failure in an exception that names the target by its label.
            throw new CleanException("Failed to finalize/clean '" + this + "'", exception);
        }
    }

    @Override
    protected void finalize() {

        clean();
    }

    @Override
    public String toString() {
        return this.label;
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
