// Stand-in for Minecraft's OpenGL state: remembers the bound texture instead of calling OpenGL.
package com.mojang.blaze3d.opengl;

public class GlStateManager {

    public static int boundTexture = -1;

    public static void _bindTexture(int pTexture) {

        boundTexture = pTexture;
    }
}
