/*
 * Lists the three chart kinds: bar, line and doughnut.
 */
package components.chart;

public enum Chart2DType {
	BAR, LINE, DOUGHNUT
}
