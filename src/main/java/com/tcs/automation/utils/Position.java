/*
 * A screen rectangle: its left and top corner, width and height in pixels.
 */
package com.tcs.automation.utils;

public class Position {

	public int x, y, w, h;

	public Position (final int x, final int y, final int w, final int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

}
