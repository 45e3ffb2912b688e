/*
 * Declares the Forge mod entry point under id gtpipezcompat; holds no logic.
 */
package me.nordevan.gtpipezcompat;

import net.minecraftforge.fml.common.Mod;

@Mod("gtpipezcompat")
public class GTPipezCompat {}
