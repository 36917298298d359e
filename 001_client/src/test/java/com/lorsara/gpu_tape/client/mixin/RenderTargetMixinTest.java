package com.lorsara.gpu_tape.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.gpu_tape.client.GPUTape;
import com.lorsara.gpu_tape.client.GPUTapeHost;

import java.util.List;

import org.junit.jupiter.api.Test;

class RenderTargetMixinTest {

    @Test
    void collectedTargetIsQueuedAgainOnlyWhenATextureIsMissing() {

        GPUTape.TARGETS.clear();
        GPUTapeHost.target("main+", true);
        GPUTapeHost.target("bloom", true).colorTexture = null;
        GPUTapeHost.target("shadow", true).depthTexture = null;

        GPUTapeHost.collect();

        assertEquals(List.of("bloom", "shadow"), GPUTape.TARGETS.stream().map(GPUTapeHost::label).sorted().toList());
        assertTrue(GPUTape.TARGETS.stream().allMatch(target -> target.useDepth && !target.useStencil));
    }
}
