/*
 * Line chart with one dataset per named series, replacing the parent's single-dataset layout.
 */
package components.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiChart2D extends Chart2D {
    /**
     * HashMap order decides the order of the datasets, and a label that is added again replaces
     * the earlier series.
     */
    private Map<String, List<Double>> multiData = new HashMap<>();

    public MultiChart2D() {
        this.setChartType(Chart2DType.LINE);
    }

    public void addData(String label, List<Double> data) {
        this.multiData.put(label, data);
    }

    @Override
    public void buildDatasets() {
        List<Map<String, Object>> list = new ArrayList<>();
        for(Map.Entry<String, List<Double>> data : multiData.entrySet()) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("data", data.getValue());
            map.put("label", data.getKey());
            // The shared props are copied into every series after "data" and "label", so a
            // matching key among them overrides those values.
            map.putAll(this.getDatasetsProps());
            list.add(map);
        }

        this.addProps("data.datasets", list);
    }
}
