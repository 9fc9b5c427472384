/*
 * Data holder whose name field gets filled from stored profile JSON.
 */
package de.blinkt.openvpn;

public class VpnProfile
{
	public String name;
}
