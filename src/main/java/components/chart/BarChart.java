/*
 * Configures a bar chart as a Chart2D of type BAR, turning its bar, legend and label settings into
 * chart properties. setProperties first runs the parent's property setup, then always writes the
 * legend display flag and writes each other setting only when it is not null.
 */
package components.chart;

import components.style.Position;
import components.style.RoundedCorner;

import lombok.Data;

@Data
public class BarChart extends Chart2D {

	private Double barThickness = null;
	private Double maxBarThickness = null;
	private String barColor = null;
	private String borderColor = "transparent";
	private RoundedCorner cornerRadius = null;
	private boolean displayLegend = false;
	private Position legendPosition = null;
	private String datasetsLabel = null;

	public BarChart() {
		super.setChartType(Chart2DType.BAR);
	}

	@Override
	public void setProperties() {

		super.setProperties();

		addProps("options.plugins.legend.display", displayLegend);

		if (legendPosition != null)
			addProps("options.plugins.legend.position", legendPosition.getValue());

		if (barColor != null)
			addDatasetsProps("backgroundColor", barColor);

		// borderColor defaults to transparent, so it is written unless set to null.
		if (borderColor != null)
			addDatasetsProps("borderColor", borderColor);

		if (barThickness != null)
			addDatasetsProps("barThickness", barThickness);

		if (maxBarThickness != null)
			addDatasetsProps("maxBarThickness", maxBarThickness);

		if (cornerRadius != null)
			addDatasetsProps("borderRadius", cornerRadius);

		if (datasetsLabel != null)
			addDatasetsProps("label", datasetsLabel);
	}

	@Override
	public String toString() {
		return this.getHtml();
	}
}
