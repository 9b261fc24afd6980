// Stand-in for Minecraft's JukeboxPlayableComponent (class_9792): names the jukebox song a disc plays.
package net.minecraft;

public record class_9792(class_2960 song) {
}
