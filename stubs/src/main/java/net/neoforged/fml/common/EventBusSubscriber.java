// Stand-in for NeoForge's mark of a class whose static listeners the loader registers on the game bus.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    /**
     * No defaults here, unlike NeoForge's annotation.
     */
    String modid();
    Dist[] value();
}
