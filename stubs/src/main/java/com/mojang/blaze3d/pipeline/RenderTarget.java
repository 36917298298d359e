// Stand-in for Minecraft's render target (NeoForge's, with stencil): only the members GPU Tape uses.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTexture;

public abstract class RenderTarget {

    public final boolean useDepth;
    public final boolean useStencil;
    protected final String label;
    protected GpuTexture colorTexture;
    protected GpuTexture depthTexture;

    public RenderTarget(String label, boolean useDepth, boolean useStencil) {

        this.label = label;
        this.useDepth = useDepth;
        this.useStencil = useStencil;
    }

    /**
     * Only drops the references; Minecraft's also closes the textures.
     */
    public void destroyBuffers() {

        colorTexture = null;
        depthTexture = null;
    }
}
