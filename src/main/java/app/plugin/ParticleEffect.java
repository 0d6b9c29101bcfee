/*
 * Particle kinds a player may choose, each matched by name to a server particle.
 */
package app.plugin;

public enum ParticleEffect {
	FLAME, HEART, CLOUD, NOTE, PORTAL, VILLAGER_HAPPY
}
