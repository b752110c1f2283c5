/*
 * Bundles a Profile and a ChannelsPlanogram into one value through plain accessors. Neither is
 * checked for null, and toString prints both through their own toString.
 */
package com.training.asm.bo;

public class LoginSetting {
	private Profile profile;
	private ChannelsPlanogram channelsPlanogram;

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	public ChannelsPlanogram getChannelsPlanogram() {
		return channelsPlanogram;
	}

	public void setChannelsPlanogram(ChannelsPlanogram channelsPlanogram) {
		this.channelsPlanogram = channelsPlanogram;
	}

	@Override
	public String toString() {
		return "LoginSetting{" +
				"profile=" + profile +
				", channelsPlanogram=" + channelsPlanogram +
				'}';
	}
}
