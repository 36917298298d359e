// Stand-in for Minecraft's GPU texture: no member of it is used.
package com.mojang.blaze3d.textures;

public class GpuTexture {
}
