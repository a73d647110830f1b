/*
 * Holds one shared constant, the action string named DISPLAY_MESSAGE_ACTION.
 */
package com.garsalin.revolt;

public final class RvConfig {
	public static final String DISPLAY_MESSAGE_ACTION =
	        "com.garsalin.revolt.DISPLAY_MESSAGE";
}
