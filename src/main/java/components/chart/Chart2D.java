/*
 * Renders a Chart.js chart as a canvas tag plus an inline script whose config object is built from
 * this bean's fields. Callers fill labels and values, tweak options, and may add raw config
 * entries with addProps or addDatasetsProps. getHtml first copies the fields into the properties
 * map under dotted keys such as "options.scales.x.min". It then places the values and dataset
 * props into the single dataset, converts properties to JSON, and emits the script that constructs
 * the chart. Subclasses change the chart by overriding setProperties or buildDatasets.
 */
package components.chart;

import components.HtmlElement;
import components.HtmlScript;
import components.HtmlTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import util.JsonUtils;

@Data
@EqualsAndHashCode(callSuper = false)
public class Chart2D extends HtmlElement {

    private String id;
    private String chartType = Chart2DType.BAR.name();
    private List<String> labels = new ArrayList<>();
    private List<Double> data = new ArrayList<>();
    private boolean isResponsive = false;
    private boolean maintainAspectRatio = false;
    private Integer animationDuration = 500;
    private String backgroundColor = null;
    private Integer width = null;
    private Integer height = null;
    /**
     * Insertion-ordered, so entries added through addProps before rendering come ahead of the keys
     * written by setProperties.
     */
    private Map<String, Object> properties = new LinkedHashMap<>(); // Chart.js chart properties
    private Map<String, Object> datasetsProps = new HashMap<>(); // Props do dataset
    private List<Map<String, Object>> datasets = new ArrayList<>();
    private Double xMin = null;
    private Double xMax = null;
    private Double yMin = null;
    private Double yMax = null;
    private Double xStepSize = null;
    private Double yStepSize = null;

    public  Chart2D() {
        // buildDatasets always writes into index 0, so without this seed map get(0) would throw
        // IndexOutOfBoundsException.
        this.datasets.add(new LinkedHashMap<>()); // Add an empty map to set data inside it later
    }

    public void addData(final Map<String, Double> dataMap) {
        // Labels and values are appended at matching indexes, keeping the two lists parallel;
        // repeated calls add to the end, so a label may appear twice across calls.
        for(Map.Entry<String, Double> entry : dataMap.entrySet()) {
            this.getLabels().add(entry.getKey());
            this.getData().add(entry.getValue());
        }
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setChartType(Chart2DType chartType) {
        this.chartType = chartType.name();
    }

    public void addProps(String key, Object props) {
        this.getProperties().put(key, props);
    }

    public void addDatasetsProps(String key, Object value) {
        this.getDatasetsProps().put(key, value);
    }

    public void setProperties() {
        // A chart type of BAR becomes "bar" here.
        this.properties.put("type", this.chartType.toLowerCase());
        this.properties.put("data.labels", this.labels);
        this.properties.put("options.responsive", this.isResponsive);
        this.properties.put("options.maintainAspectRatio", this.maintainAspectRatio);
        // The default of 500 means the tension animation entries are written unless the duration
        // is explicitly set to null.
        if(this.animationDuration != null) {
            this.properties.put("options.animations.tension.duration", this.animationDuration);
            this.properties.put("options.animations.tension.easing", "easeInOutBounce");
        }

        if(this.backgroundColor != null) {
            this.properties.put("options.plugins.tooltip.backgroundColor", this.backgroundColor);
        }

        // Each bound is added only when set. For example, xMin=0.0 and yMax=100.0 produce just
        // "options.scales.x.min"=0.0 and "options.scales.y.max"=100.0.
        if(this.xMin != null) this.addProps("options.scales.x.min", this.xMin);
        if(this.xMax != null) this.addProps("options.scales.x.max", this.xMax);
        if(this.yMin != null) this.addProps("options.scales.y.min", this.yMin);
        if(this.yMax != null) this.addProps("options.scales.y.max", this.yMax);
        if(this.xStepSize != null) this.addProps("options.scales.x.ticks.stepSize", this.xStepSize);
        if(this.yStepSize != null) this.addProps("options.scales.y.ticks.stepSize", this.yStepSize);
    }

    public void buildDatasets() {
        this.datasets.get(0).put("data", this.data);
        // Dataset props are applied after "data", so a "data" key among them would replace the
        // values.
        this.datasetsProps.forEach((k, v) -> this.datasets.get(0).put(k, v));
        this.addProps("data.datasets", this.datasets);
    }

    @Override
    public String getHtml() {
        // Must run before buildDatasets, because subclasses such as DoughnutChart add dataset
        // props inside setProperties. Since both steps use put, calling getHtml again overwrites
        // the same keys.
        this.setProperties();
        this.buildDatasets();
        HtmlTag canvas = new HtmlTag("canvas");
        canvas.setId(this.getId());
        canvas.setAutoClose(false);
        canvas.setClassNames("chartjs");
        // The size attributes are emitted only when set.
        if(this.width != null) canvas.addAppend("width=\"" + this.width + "\"");
        if(this.height != null) canvas.addAppend("height=\"" + this.height + "\"");
        HtmlScript script = new HtmlScript();
        String jsCode = "";
        // The first emitted line is a JavaScript comment, so isDarkStyle and config must already
        // exist in the page's scope for this block.
        jsCode += "//            const isDarkStyle = window.matchMedia('(prefers-color-scheme: dark)').matches;\n" +
                "if(isDarkStyle !== undefined) {\n" +
                "    if (isDarkStyle) {\n" +
                "      cardColor = config.colors_dark.cardColor;\n" +
                "      headingColor = config.colors_dark.headingColor;\n" +
                "      labelColor = config.colors_dark.textMuted;\n" +
                "      legendColor = config.colors_dark.bodyColor;\n" +
                "      borderColor = config.colors_dark.borderColor;\n" +
                "    } else {\n" +
                "      cardColor = config.colors.cardColor;\n" +
                "      headingColor = config.colors.headingColor;\n" +
                "      labelColor = config.colors.textMuted;\n" +
                "      legendColor = config.colors.bodyColor;\n" +
                "      borderColor = config.colors.borderColor;\n" +
                "    }\n" +
                "}\n";
        // The id is spliced into variable names as well as the element lookup. With id "sales",
        // the script declares salesCtx and salesConfig, so the id must be a valid JavaScript
        // identifier.
        jsCode += " const "+this.getId()+"Ctx = document.getElementById('"+this.getId()+"').getContext('2d');\n";
        jsCode += " const "+this.getId()+"Config = " + JsonUtils.convertToJson(this.properties).toString() + "\n";
        jsCode += " new Chart("+this.getId()+"Ctx, "+this.getId()+"Config);";
        script.setJsCode(jsCode);
        return canvas + "\n" + script;
    }
}
