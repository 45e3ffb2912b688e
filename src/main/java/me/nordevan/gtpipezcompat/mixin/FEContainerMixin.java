/*
 * Cancels the converter's FE container methods at their head and answers them with FeMath results.
 * Receiving runs only in FE-to-EU mode: it adds whole EU to the enclosing converter and keeps
 * leftover FE in a per-container remainder that later receives build on. Extracting and canExtract
 * apply only in EU-to-FE mode; otherwise extractEnergy falls through to the original method.
 */
package me.nordevan.gtpipezcompat.mixin;

import com.gregtechceu.gtceu.api.capability.compat.FeCompat;
import com.gregtechceu.gtceu.common.machine.trait.ConverterTrait;

import me.nordevan.gtpipezcompat.FeMath;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the FE transfer of a converter's FE container with the math in
 * {@link FeMath}, carrying partial EU over as an FE remainder.
 */
@Mixin(targets = "com.gregtechceu.gtceu.common.machine.trait.ConverterTrait$FEContainer", remap = false)
public abstract class FEContainerMixin {

    // Synthetic reference to the enclosing ConverterTrait
    @Shadow @Final ConverterTrait this$0;

    @Unique private long gtpipezcompat$feRemainder;

    @Inject(method = "receiveEnergy", at = @At("HEAD"), cancellable = true)
    private void gtpipezcompat$receiveEnergy(int maxReceive, boolean simulate, CallbackInfoReturnable<Integer> cir) {
        // Returning without a value lets the original method run.
        if (!this$0.isFeToEu() || maxReceive <= 0) return;
        int ratio = FeCompat.ratio(true);
        long freeEu = this$0.getEnergyCapacity() - this$0.getEnergyStored();
        int received = FeMath.feToAccept(maxReceive, freeEu, gtpipezcompat$feRemainder, ratio);
        if (!simulate) {
            // Example with ratio 4, remainder 3 and 6 FE received: total 9 adds 2 EU and leaves 1
            // FE.
            long total = gtpipezcompat$feRemainder + received;
            this$0.addEnergy(total / ratio);
            gtpipezcompat$feRemainder = total % ratio;
        }
        cir.setReturnValue(received);
    }

    @Inject(method = "canExtract", at = @At("HEAD"), cancellable = true)
    private void gtpipezcompat$canExtract(CallbackInfoReturnable<Boolean> cir) {
        // Extraction is only possible when converting EU to FE
        cir.setReturnValue(!this$0.isFeToEu());
    }

    @Inject(method = "extractEnergy", at = @At("HEAD"), cancellable = true)
    private void gtpipezcompat$extractEnergy(int maxExtract, boolean simulate, CallbackInfoReturnable<Integer> cir) {
        if (this$0.isFeToEu()) return;
        int ratio = FeCompat.ratio(false);
        long eu = FeMath.euToDrain(maxExtract, this$0.getEnergyStored(), ratio);
        // Simulated calls only report the amount and leave the buffer untouched.
        if (!simulate && eu > 0) this$0.setEnergyStored(this$0.getEnergyStored() - eu);
        // Integer division can round down, so with ratio 4 a request of 10 FE returns 8.
        cir.setReturnValue((int) (eu * ratio));
    }
}
