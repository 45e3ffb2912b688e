// Stand-in for GTCEu's ConverterTrait: an EU buffer with only the members that the mod calls.
package com.gregtechceu.gtceu.common.machine.trait;

public class ConverterTrait {

    private final long capacity;
    private final boolean feToEu;
    private long stored;

    public ConverterTrait(long capacity, boolean feToEu) {
        this.capacity = capacity;
        this.feToEu = feToEu;
    }

    public boolean isFeToEu() { return feToEu; }

    public long getEnergyCapacity() { return capacity; }

    public long getEnergyStored() { return stored; }

    public void setEnergyStored(long eu) { stored = eu; }

    public void addEnergy(long eu) { stored += eu; }

    /** The converter's FE side; its own methods move no FE. */
    public class FEContainer {

        public int receiveEnergy(int maxReceive, boolean simulate) { return 0; }

        public int extractEnergy(int maxExtract, boolean simulate) { return 0; }

        public boolean canExtract() { return false; }
    }
}
