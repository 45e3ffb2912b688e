/*
 * Drives a converter through the mixin's handlers without a running game. main builds a converter
 * from the command line, attach binds a mixin instance to it, and call plays Mixin's part by
 * running matching @Inject handlers before the container's own method. Each FE amount is sent in
 * turn. The printed line shows the FE moved and the EU then stored.
 */
package me.nordevan.gtpipezcompat.mixin;

import com.gregtechceu.gtceu.common.machine.trait.ConverterTrait;

import java.lang.reflect.Method;
import java.util.Arrays;

import me.nordevan.gtpipezcompat.GTPipezCompat;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the host's part: Forge constructs the mod, Mixin ties the mixin to a converter and runs its
 * head injections, and a pipe moves FE: {@code fe-to-eu|eu-to-fe capacityEu storedEu fe...}.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        new GTPipezCompat();
        // Any first word other than fe-to-eu gives an EU-to-FE converter, which is then driven
        // through extractEnergy instead.
        boolean feToEu = args[0].equals("fe-to-eu");
        ConverterTrait converter = new ConverterTrait(Long.parseLong(args[1]), feToEu);
        converter.setEnergyStored(Long.parseLong(args[2]));
        FEContainerMixin mixin = attach(converter);
        String method = feToEu ? "receiveEnergy" : "extractEnergy";
        for (String fe : Arrays.copyOfRange(args, 3, args.length)) {
            Object moved = call(mixin, method, Integer.parseInt(fe), false);
            System.out.println(method + " " + fe + " " + moved + " " + converter.getEnergyStored());
        }
    }

    static FEContainerMixin attach(ConverterTrait converter) {
        FEContainerMixin mixin = new FEContainerMixin() {};
        // The anonymous subclass lets the mixin be created directly; this$0 is set by hand so its
        // handlers reach this converter.
        mixin.this$0 = converter;
        return mixin;
    }

    /** Calls the container's {@code method} with the mixin's head injection in front of it. */
    static Object call(FEContainerMixin mixin, String method, Object... args) throws Exception {
        for (Method handler : FEContainerMixin.class.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !Arrays.asList(inject.method()).contains(method)) continue;
            // The second argument makes the callback cancellable, so a handler can cancel it and
            // supply the result.
            CallbackInfoReturnable<Object> cir = new CallbackInfoReturnable<>(method, true);
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = cir;
            handler.setAccessible(true);
            handler.invoke(mixin, withCallback);
            // An uncancelled callback lets the search go on; if no handler cancels, the
            // container's own method runs on a fresh FEContainer of the same converter.
            if (cir.isCancelled()) return cir.getReturnValue();
        }
        for (Method own : ConverterTrait.FEContainer.class.getMethods())
            if (own.getName().equals(method)) return own.invoke(mixin.this$0.new FEContainer(), args);
        throw new NoSuchMethodException(method);
    }
}
