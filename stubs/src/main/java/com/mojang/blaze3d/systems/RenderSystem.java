// Stand-in for Minecraft's render system: hands out the one GPU device.
package com.mojang.blaze3d.systems;

public class RenderSystem {

    private static final GpuDevice DEVICE = new GpuDevice();

    public static GpuDevice getDevice() {

        return DEVICE;
    }
}
