// Stand-in for Minecraft's Click (class_11909): window coordinates and whether shift was held.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, boolean shift) {
}
