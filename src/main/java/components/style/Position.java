/*
 * getValue lowercases each constant's name, so BOTTOM gives bottom.
 */
package components.style;

/**
 * Chart.js legend positions.
 */
public enum Position {
	TOP, BOTTOM, LEFT, RIGHT;

	public String getValue() {
		return this.name().toLowerCase();
	}
}
