/*
 * Checks the exact or leading markup of elements, charts and SweetAlert scripts, pinning attribute
 * spacing, newlines and the nested JSON the charts emit.
 */
package components;

import static org.assertj.core.api.Assertions.assertThat;

import components.cards.HtmlSimpleCard;
import components.chart.BarChart;
import components.chart.DoughnutChart;
import components.chart.MultiChart2D;
import components.misc.swal.SweetAlert;
import components.style.Position;
import components.style.RoundedCorner;
import components.ui.HtmlButton;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ElementsTest {

    @Test
    void plainElementsAndScripts() {
        // Each add method returns the element, so one chained expression builds it.
        HtmlElement div = Html.createElement("div").addClassNames("box").addId("main").addAppend("data-x=\"1\"")
                .addInnerHtml("hi");
        // The expected string pins the leading space in the class value, the two spaces before the
        // appended attribute, and a newline after the inner HTML and after the closing tag.
        assertThat(div.getHtml()).isEqualTo("<div class=\" box\" id=\"main\"  data-x=\"1\">hi\n</div>\n");
        // An auto-closed tag renders as one self-closing tag with no trailing newline.
        assertThat(new HtmlTag("br").addAutoClose(true).toString()).isEqualTo("<br />");

        HtmlScript script = new HtmlScript();
        script.setSrc("app.js");
        script.addJsCode("run();");
        // Only the start is checked, including the two spaces before src.
        assertThat(script.getHtml()).startsWith("<script  src=\"app.js\">run();");

        HtmlAction action = new HtmlAction();
        action.setIcon("bx bx-edit");
        action.setLabel("Edit");
        // The values fill the %s slots in order, so the href becomes form?id=7&n=x.
        action.setHref("form?id=%s&n=%s", 7, "x");
        // Two renders must be equal, with the icon element before the label inside the link.
        assertThat(action.getHtml()).isEqualTo(action.getHtml())
                .startsWith("<a href=\"form?id=7&n=x\"><i class=\"bx bx-edit\">\n</i>\nEdit");
        HtmlButton button = new HtmlButton("Go");
        // With no buttonClass and no class names, the class value is btn followed by a space.
        assertThat(button.getHtml()).startsWith("<button class=\"btn \" type=\"button\">Go");
        HtmlSimpleCard card = new HtmlSimpleCard(button);
        card.setHeader("Head");
        // The header div comes first, and the button sits inside the card-body div.
        assertThat(card.getHtml()).startsWith("<div class=\"card\"><div class=\"card-header\">Head")
                .contains("<div class=\"card-body\"><button");
    }

    @Test
    void barChartNestsItsConfig() {
        BarChart chart = new BarChart();
        chart.setId("sales");
        Map<String, Double> data = new LinkedHashMap<>();
        data.put("Jan", 1.0);
        data.put("Feb", 2.5);
        // A LinkedHashMap keeps Jan before Feb, which the expected labels and data arrays depend
        // on.
        chart.addData(data);
        chart.setDisplayLegend(true);
        chart.setLegendPosition(Position.BOTTOM);
        chart.setBarColor("#f00");
        // Top corners 4 and bottom corners 0 are expected as a borderRadius object with the four
        // named radii.
        chart.setCornerRadius(new RoundedCorner(4, 4, 0, 0));
        chart.setMaintainAspectRatio(true);
        String html = chart.getHtml();
        // The expected config shows responsive false next to the maintainAspectRatio that was set,
        // the legend nested under options.plugins, and salesConfig and salesCtx named from the id.
        assertThat(html).startsWith("<canvas class=\"chartjs\" id=\"sales\" >")
                .contains("const salesConfig = {\"type\":\"bar\",\"data\":{\"labels\":[\"Jan\",\"Feb\"],"
                        + "\"datasets\":[{\"data\":[1.0,2.5],\"backgroundColor\":\"#f00\"")
                .contains("\"borderRadius\":{\"topLeft\":4,\"topRight\":4,\"bottomLeft\":0,\"bottomRight\":0}")
                .contains("\"options\":{\"responsive\":false,\"maintainAspectRatio\":true")
                .contains("\"plugins\":{\"legend\":{\"display\":true,\"position\":\"bottom\"}}")
                .contains("new Chart(salesCtx, salesConfig);");
    }

    @Test
    void doughnutAndLineCharts() {
        DoughnutChart doughnut = new DoughnutChart();
        doughnut.setId("share");
        // A single-entry map keeps the expected data order fixed.
        doughnut.addData(Map.of("A", 3.0));
        doughnut.setColors(List.of("red"));
        assertThat(doughnut.getHtml()).contains("\"type\":\"doughnut\"")
                .contains("\"datasets\":[{\"data\":[3.0],\"backgroundColor\":[\"red\"],\"borderWidth\":0}]");

        MultiChart2D line = new MultiChart2D();
        line.setId("trend");
        line.setLabels(List.of("Q1", "Q2"));
        line.addData("cats", List.of(1.0, 2.0));
        line.addData("dogs", List.of(3.0, 4.0));
        // Each named series becomes its own dataset carrying its label, and the type is expected
        // as line without being set.
        assertThat(line.getHtml()).contains("\"type\":\"line\"").contains("{\"data\":[1.0,2.0],\"label\":\"cats\"}")
                .contains("{\"data\":[3.0,4.0],\"label\":\"dogs\"}");
    }

    @Test
    void sweetAlertWritesEscapedOptions() {
        SweetAlert alert = new SweetAlert();
        alert.setTitle("Say \"hi\"");
        // Written raw, this message would close the script tag; the expected output has a
        // backslash before each slash that follows a less-than sign.
        alert.setMessage("</script><script>x()");
        alert.setIcon(SweetAlert.Icon.WARNING);
        alert.setConfirmTextButton("Yes");
        alert.setHtml("<b>bold</b>");
        alert.setCancelButton("No");
        // The width is expected unquoted as a number, and elementRef as a document.getElementById
        // target.
        alert.setWidth(400);
        alert.setElementRef("box");
        StringWriter out = new StringWriter();
        alert.fire(new PrintWriter(out, true));
        // The options come in a fixed order with confirmButtonText last, the quotes in the title
        // escaped with backslashes, and showCancelButton true because a cancel button text was
        // set.
        assertThat(out.toString()).isEqualTo("<script>Swal.fire({title:\"Say \\\"hi\\\"\","
                + "text:\"<\\/script><script>x()\",icon:\"warning\",html:\"<b>bold<\\/b>\","
                + "showCancelButton:true,cancelButtonText:\"No\",width:400,"
                + "target:document.getElementById(\"box\"),confirmButtonText:\"Yes\"})\n</script>\n");
        // Without settings, fire uses the info icon and an OK confirm button, and when called
        // without a writer it returns the script.
        assertThat(new SweetAlert().fire()).contains("Swal.fire({icon:\"info\",confirmButtonText:\"OK\"})");
    }
}
