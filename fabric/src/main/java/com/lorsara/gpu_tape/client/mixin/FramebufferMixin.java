/*
 * Mixes into class_276 so that an instance is added to VideoTape.FRAMEBUFFERS when cleaned or
 * finalized, but only if any of its three shadowed int fields is above -1. It also gives the class
 * a string form and a hash built from those fields.
 */
package com.lorsara.gpu_tape.client.mixin;

import com.lorsara.gpu_tape.client.VideoTape;
import com.lorsara.gpu_tape.client.error.CleanException;

import java.lang.ref.Cleaner;

import net.minecraft.class_276;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_276.class)
public abstract class FramebufferMixin implements Cleaner.Cleanable {

    @Shadow protected int field_1475;

    @Shadow protected int field_1474;

    @Shadow public int field_1476;

    @Shadow @Final public boolean field_1478;

    @Override
    public void clean() {
        try {
            // -1 counts as unset, so (-1, 5, -1) is still added because 5 > -1.
            if (this.field_1475 > -1 || this.field_1474 > -1 || this.field_1476 > -1)
                VideoTape.FRAMEBUFFERS.add((class_276) (Object) this);
        } catch (Exception e) {
            // Any exception from the add is wrapped in CleanException with this object's string
            // form.
            throw new CleanException("Failed to finalize/clean '" + this + "'", e);
        }
    }

    @Override
    protected void finalize() {
        // Finalization goes through clean() so both paths apply the same -1 check.
        clean();
    }

    @Override
    public String toString() {
        return String.format("FrB(%s, %s, %s)", this.field_1475, this.field_1474, this.field_1476);
    }

    @Override
    public int hashCode() {
        // The hash uses only the sum of the three fields, so (1, 2, 3) and (3, 2, 1) both pass 6
        // and hash the same.
        return class_3532.method_15354(this.field_1475 + this.field_1474 + this.field_1476);
    }
}
