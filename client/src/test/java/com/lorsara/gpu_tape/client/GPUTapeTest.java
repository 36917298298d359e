/*
 * Checks that neoforge.mods.toml names the modId given by GPUTape's @Mod, and that the mixin
 * config it lists names RenderTargetMixin as its client mixin.
 */
package com.lorsara.gpu_tape.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.gpu_tape.client.mixin.RenderTargetMixin;

import java.io.InputStream;

import net.neoforged.fml.common.Mod;

import org.junit.jupiter.api.Test;

class GPUTapeTest {

    private static String resource(String pName) throws Exception {

        try (InputStream in = GPUTape.class.getClassLoader().getResourceAsStream(pName)) {
            // A missing resource gives a null stream, so the read throws rather than returning
            // text.
            return new String(in.readAllBytes());
        }
    }

    @Test
    void loaderFindsTheModAndItsClientMixin() throws Exception {

        String mods = resource("META-INF/neoforge.mods.toml");
        assertTrue(mods.contains("modId=\"" + GPUTape.class.getAnnotation(Mod.class).value() + "\""));

        String mixins = resource(mods.replaceAll("(?s).*\\[\\[mixins]]\\s*config=\"([^\"]+)\".*", "$1"));
        // Joins the package with the single client entry, so package a.b with ["M"] gives a.b.M.
        String mixin = mixins.replaceAll("(?s).*\"package\": \"([^\"]+)\".*\"client\": \\[\"(\\w+)\"].*", "$1.$2");
        assertEquals(RenderTargetMixin.class, Class.forName(mixin));
    }
}
