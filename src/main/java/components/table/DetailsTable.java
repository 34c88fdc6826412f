/*
 * Renders a two-column key/value table inside a card, with an optional header that shows the
 * title. Rows come from an insertion-ordered map filled by addRow, and every title, key and value
 * is HTML-escaped before it becomes inner HTML.
 */
package components.table;

import components.Html;
import components.HtmlElement;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class DetailsTable extends HtmlElement {

	@Setter
	@Getter
	private String title;
	
	@Setter
	@Getter
	private Map<String, Object> data = new LinkedHashMap<>();
	
	/**
	 * A repeated rowName replaces the earlier value but keeps its original row position, as
	 * LinkedHashMap does.
	 */
	public void addRow(String rowName, Object rowValue) {
		getData().put(rowName, rowValue);
	}

	@Override
	public String getHtml() {
		HtmlElement container = Html.createElement("div");
		container.addClassNames("card");
		{
			if(title != null) {
				HtmlElement cardHeader = Html.createElement("div");
				cardHeader.addClassNames("card-header");
				{
					HtmlElement h3 = Html.createElement("h3");
					h3.setInnerHtml(escapeHtml(title));
					
					cardHeader.addElement(h3);
				}
				container.addElement(cardHeader);
				
			}
			HtmlElement cardBody = Html.createElement("div");
			cardBody.addClassNames("card-body");
			{
				HtmlElement table = Html.createElement("table");
				table.addClassNames("table table-bordered");
				{
					//Iterate data
					for (Map.Entry<String, Object> entry : data.entrySet()) {
						HtmlElement tr = Html.createElement("tr");
						{
							HtmlElement td1 = Html.createElement("td");
							td1.setInnerHtml(escapeHtml(entry.getKey()));
							
							HtmlElement td2 = Html.createElement("td");
							// String.valueOf turns a null value into the text null instead of
							// failing.
							td2.setInnerHtml(escapeHtml(String.valueOf(entry.getValue())));
							
							tr.addElement(td1);
							tr.addElement(td2);
						}
						table.addElement(tr);
					}
				}
				cardBody.addElement(table);
			}
			container.addElement(cardBody);
		}
		return container.getHtml();
	}

	private static String escapeHtml(String value) {
		if (value == null)
			return null;
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; for example, a<b becomes a&lt;b.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}
	
}
