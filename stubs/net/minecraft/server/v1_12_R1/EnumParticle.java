// Stand-in: a 1.12 server
package net.minecraft.server.v1_12_R1;

public enum EnumParticle {
	FLAME, HEART, CLOUD, NOTE, PORTAL, VILLAGER_HAPPY
}
