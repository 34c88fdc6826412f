/*
 * Renders a list of row objects as a table. addColumn pairs each header with a getter, and
 * addAction registers link actions whose href arguments come from getters. getHtml calls every
 * getter on every row to build a thead and a tbody of TableRow elements. It changes this element's
 * own tag, classes, column list and children instead of building a separate container.
 */
package components.table;

import components.HtmlAction;
import components.HtmlElement;
import components.HtmlTag;
import components.utilComponent.AdvancedAction;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import util.GetMethod;

@ToString
@EqualsAndHashCode(callSuper = false)
public class HtmlTable<T> extends HtmlElement {

	@Getter
	@Setter
	private List<String> columnNames = new ArrayList<>();

	@Getter
	@Setter
	private List<T> data = null;

	@Getter
	@Setter
	private List<GetMethod<T>> getMethods = new ArrayList<>();

	@Getter
	@Setter
	private List<AdvancedAction<T>> actionsMethods = new ArrayList<>();

	/**
	 * Header names and getters are kept in two parallel lists, and adding through this method
	 * keeps index i of both lists on the same column.
	 */
	public void addColumn(String columnName, GetMethod<T> getMethod) {
		columnNames.add(columnName);
		getMethods.add(getMethod);

	}

	public void addAction(String label, String href, GetMethod<T>... getMethods) {
		AdvancedAction<T> action = new AdvancedAction<>();
		action.label = label;
		action.href = href;
		action.getMethods = getMethods;
		actionsMethods.add(action);
	}

	@Override
	public String getHtml() {
		setTag("table");
		addClassNames("table");

		// The Actions header is added only when at least one action exists, so it lines up with
		// the per-row actions built below.
		boolean hasAction = false;
		if (!actionsMethods.isEmpty()) {
			hasAction = true;
			columnNames.add("Actions");
		}

		@SuppressWarnings("rawtypes")
		HtmlElement tbody = new HtmlTag("tbody");
		{
			Thead thead = new Thead(columnNames);

			addElement(thead);
		}

		if (data != null) {
			// Row
			for (T obj : data) {
				// With two columns and one action that has one getter, each row yields two cell
				// values plus one HtmlAction whose href receives a one-element argument array.
				Object[] rowValues = new Object[getMethods.size()];
				// Column
				int i = 0;
				for (GetMethod getMethod : getMethods) {
					rowValues[i] = getMethod.getValue(obj);
					i++;
				}

				List<HtmlAction> actions = new ArrayList<>();
				if (hasAction) {
					for (AdvancedAction advAction : actionsMethods) {
						Object[] hrefValues = new Object[advAction.getMethods.length];

						for (int j = 0; j < advAction.getMethods.length; j++) {
							hrefValues[j] = advAction.getMethods[j].getValue(obj);
						}

						HtmlAction action = new HtmlAction();
						action.setLabel(advAction.label);
						action.setHref(advAction.href, hrefValues);
						actions.add(action);
					}
				}

				TableRow tr = new TableRow(rowValues);
				tr.setActions(actions);
				tbody.addElement(tr);

			}

			addElement(tbody);

			return super.getHtml();
		} else {
			// A null data list fails here, while an empty list renders the header with an empty
			// body.
			throw new RuntimeException("Table data is null");
		}

	}
}
