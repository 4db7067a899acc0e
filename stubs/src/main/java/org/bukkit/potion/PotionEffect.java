// Stand-in for the Bukkit API (1.8), not part of TowerZ: an effect, its length in ticks and its
// amplifier (0 is level I).
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	
	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	
	@Override
	public String toString()
	{
		return type + " " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
