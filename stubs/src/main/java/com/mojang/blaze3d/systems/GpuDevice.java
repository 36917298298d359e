// Stand-in for Minecraft's GPU device: counts how often its pipeline cache is cleared.
package com.mojang.blaze3d.systems;

public class GpuDevice {

    public int pipelineCacheClears;

    public void clearPipelineCache() {

        pipelineCacheClears++;
    }
}
