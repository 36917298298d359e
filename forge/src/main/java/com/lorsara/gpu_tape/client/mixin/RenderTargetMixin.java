/*
 * Mixes into RenderTarget so that, when the JVM finalizes one, its GL ids are queued in
 * GPUTape.TARGETS for the client thread to free later. It also replaces toString and hashCode with
 * versions built from the three ids.
 */
package com.lorsara.gpu_tape.client.mixin;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.lorsara.gpu_tape.client.GPUTape;
import com.lorsara.gpu_tape.client.error.CleanException;

import java.lang.ref.Cleaner;

import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderTarget.class)
public abstract class RenderTargetMixin implements Cleaner.Cleanable {
    @Shadow protected int depthBufferId;
    @Shadow protected int colorTextureId;
    @Shadow public int frameBufferId;
    @Shadow @Final public boolean useDepth;

    @Override
    public void clean() {
        try {
            // A target is queued only if at least one id is above -1, so a target with no GL
            // objects is dropped.
            if (colorTextureId > -1 || depthBufferId > -1 || frameBufferId > -1) {
                // The cast goes through Object because the mixin class is not a RenderTarget
                // subtype at compile time.
                GPUTape.TARGETS.add((RenderTarget) (Object) this);
            }
        } catch (Exception e) {
            throw new CleanException("Failed to finalize/clean '" + this + "'", e);
        }
    }

    @Override
    protected void finalize() {
        clean();
    }

    @Override
    public String toString() {
        // Used in the CleanException message to identify which target failed.
        return "FrB(" + colorTextureId + ", " + depthBufferId + ", " + frameBufferId + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the sum of the ids, so targets such as (1, 2, 3) and (3, 2, 1) get the same hash.
        return Mth.m_14183_(this.colorTextureId + depthBufferId + frameBufferId);
    }
}
