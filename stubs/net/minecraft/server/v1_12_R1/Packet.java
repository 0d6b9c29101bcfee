// Stand-in: a 1.12 server
package net.minecraft.server.v1_12_R1;

public interface Packet {}
