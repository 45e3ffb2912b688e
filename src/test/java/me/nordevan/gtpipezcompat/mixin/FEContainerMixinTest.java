/*
 * Checks the FE/EU arithmetic that the mixin's handlers give a converter, one test per direction.
 * Each test sets both static ratios first, since they are shared between tests.
 */
package me.nordevan.gtpipezcompat.mixin;

import static me.nordevan.gtpipezcompat.mixin.Example.call;
import static org.junit.Assert.assertEquals;

import com.gregtechceu.gtceu.api.capability.compat.FeCompat;
import com.gregtechceu.gtceu.common.machine.trait.ConverterTrait;

import org.junit.Test;

public class FEContainerMixinTest {

    @Test
    public void feToEuKeepsTheRemainder() throws Exception {
        FeCompat.feToEuRatio = 4;
        FeCompat.euToFeRatio = 2;
        ConverterTrait converter = new ConverterTrait(10, true);
        converter.setEnergyStored(5);
        FEContainerMixin mixin = Example.attach(converter);
        // 3 FE is less than the 4 FE worth one EU, yet all 3 are accepted while the EU store stays
        // at 5.
        assertEquals(3, call(mixin, "receiveEnergy", 3, false));
        assertEquals(5, converter.getEnergyStored());
        // Room for 5 EU is 20 FE; less the 3 FE already taken, 17 are accepted, and simulating
        // leaves the store unchanged.
        assertEquals(17, call(mixin, "receiveEnergy", 100, true));
        assertEquals(5, converter.getEnergyStored());
        assertEquals(17, call(mixin, "receiveEnergy", 100, false));
        assertEquals(10, converter.getEnergyStored());
        assertEquals(0, call(mixin, "receiveEnergy", 7, false));
        assertEquals(false, call(mixin, "canExtract"));
        assertEquals(0, call(mixin, "extractEnergy", 8, false));
    }

    @Test
    public void euToFeDrainsWholeEu() throws Exception {
        FeCompat.feToEuRatio = 2;
        FeCompat.euToFeRatio = 4;
        ConverterTrait converter = new ConverterTrait(100, false);
        converter.setEnergyStored(5);
        FEContainerMixin mixin = Example.attach(converter);
        // Only whole EU leave: 10 FE at 4 FE per EU is 2 EU, so 8 FE.
        assertEquals(8, call(mixin, "extractEnergy", 10, true));
        assertEquals(5, converter.getEnergyStored());
        assertEquals(8, call(mixin, "extractEnergy", 10, false));
        assertEquals(3, converter.getEnergyStored());
        // A negative request moves nothing and leaves the store at 3.
        assertEquals(0, call(mixin, "extractEnergy", -4, false));
        // The 3 EU left give 12 FE and empty the store.
        assertEquals(12, call(mixin, "extractEnergy", 100, false));
        assertEquals(0, converter.getEnergyStored());
        assertEquals(true, call(mixin, "canExtract"));
        assertEquals(0, call(mixin, "receiveEnergy", 8, false));
    }
}
