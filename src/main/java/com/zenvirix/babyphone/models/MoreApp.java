package com.zenvirix.babyphone.models;

/**
 * One app of the more-apps list: its name, description, store id (linkdown) and logo URL.
 */
public class MoreApp {
	private String name;
	private String description;
	private String linkdown;
	private String logolink;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLinkdown() {
		return linkdown;
	}

	public void setLinkdown(String linkdown) {
		this.linkdown = linkdown;
	}

	public String getLogolink() {
		return logolink;
	}

	public void setLogolink(String logolink) {
		this.logolink = logolink;
	}
}
