// Stand-in: a 1.12 server
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutWorldParticles implements Packet {
	EnumParticle a;
	float b, c, d;

	/**
	 * Unlike the real packet, only particle and position are kept.
	 */
	public PacketPlayOutWorldParticles(EnumParticle a, boolean j, float b, float c, float d, float e, float f, float g, float h, int i, int... k) {
		this.a = a; this.b = b; this.c = c; this.d = d;
	}

	public String toString() { return this.a + " " + this.b + " " + this.c + " " + this.d; }
}
