/*
 * Doughnut chart that puts its slice colors and border width into the dataset and renders itself
 * when converted to a string.
 */
package components.chart;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DoughnutChart extends Chart2D {

    private int borderWidth = 0;
    private List<String> colors = null;
    public DoughnutChart() {
        super();
        this.setChartType(Chart2DType.DOUGHNUT);
    }

    @Override
    public void setProperties() {
        super.setProperties();
        // The colors list becomes the dataset's backgroundColor only when set, while borderWidth
        // is always written, defaulting to 0.
        if (this.colors != null) this.addDatasetsProps("backgroundColor", this.colors);
        this.addDatasetsProps("borderWidth", this.borderWidth);
    }

    @Override
    public String toString() {
        // Rendering runs on every toString, so printing or string concatenation produces the full
        // canvas and script markup.
        return getHtml();
    }
}
