/*
 * Renders a paginated list page for one entity type as a card: a header with a title and an add
 * button, a page-size select, the model table, a record count with pagination links, and a script
 * that links the select to a hidden form. The request-taking constructor fills the state from
 * request attributes, actions registered with addAction are passed to the model table on each
 * render, and getHtml then assembles the markup. Element ids built from the entity class's simple
 * name tie the generated HTML to the script.
 */
package components.table;

import components.Html;
import components.HtmlElement;
import components.HtmlScript;
import components.forms.HtmlSelect;
import components.forms.ValueLabel;
import components.forms.form.HiddenForm;
import components.ui.HtmlActionButton;
import components.ui.HtmlHeading;
import components.utilComponent.AdvancedAction;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import util.GetMethod;

@ToString
@EqualsAndHashCode(callSuper = false)
public class DataTable<T> extends HtmlElement {
	@Getter
	@Setter
	private ModelTable<T> modelTable;

	@Getter
	@Setter
	private ModelPagination pagination;

	@Getter
	@Setter
	private String title = "";

	@Getter
	@Setter
	private Pageable pageable;

	@Getter
	@Setter
	private Class<?> entityClass;

	@Getter
	@Setter
	private Page<T> page;

	@Getter
	@Setter
	private HiddenForm hiddenForm;

	/**
	 * Page size from the request's size attribute, passed to the size select as its selected item;
	 * it is null when that attribute is absent.
	 */
	@Getter
	@Setter
	private Integer currentSize;
	
	/**
	 * Filled by addAction; the model table receives this list only when getHtml hands it over.
	 */
	@Getter
	@Setter
	private List<AdvancedAction<T>> advancedActions = new ArrayList<>();


	/**
	 * Leaves every component null, so modelTable, pagination, entityClass, page and hiddenForm
	 * must be set before getHtml, which dereferences each of them.
	 */
	public DataTable() {

	}

	@SuppressWarnings({ "unchecked" })
	public DataTable(HttpServletRequest request) {
		setModelTable(new ModelTable<T>(request));
		// Pagination is created before the hidden form because the form is built from the
		// pagination's parameters; the page parameter in them is then overwritten with the
		// request's currentPage attribute.
		setPagination(new ModelPagination(request));
		setEntityClass((Class<?>) request.getAttribute("entityClass"));
		setPage((Page<T>) request.getAttribute("model"));
		setHiddenForm(new HiddenForm(pagination.getParams()));
		pagination.getParams().set("page", String.valueOf(request.getAttribute("currentPage")));
		hiddenForm.addId(entityClass + "_hf");
		setCurrentSize((Integer) request.getAttribute("size"));
	}
	
	/**
	 * <p>Adds action to modelTable actions that will accept parameter from getMethods<p>
	 * @param label
	 * @param href
	 * @param getMethods
	 */
	public void addAction(String label, String href, GetMethod<T>... getMethods) {
		// Each call appends one action, and the getMethods varargs array is stored as given.
		AdvancedAction<T> action = new AdvancedAction<>();
		action.label = label;
		action.href = href;
		action.getMethods = getMethods;
		this.advancedActions.add(action);
	}

	@Override
	public String getHtml() {
		// Runs on every render, so actions added after construction but before getHtml are still
		// shown.
		modelTable.setAdvancedActions(getAdvancedActions());
		
		HtmlElement container = Html.createElement("div");
		container.addClassNames("card");
		container.addAppend("style=\"width: 90%\"");
		{
			HtmlElement n1 = Html.createElement("div");
			n1.addClassNames("card-datatable table-responsive");
			{
				HtmlElement n11 = Html.createElement("div");
				n11.addClassNames("dataTables_wrapper dt-bootstrap5 no-footer");
				{
					HtmlElement n111 = Html.createElement("div");
					n111.addClassNames("card-header flex-column flex-md-row pb-2");
					{
						HtmlElement n1111 = Html.createElement("div");
						n1111.addClassNames("header-label text-center");
						{
							// For an entity class named Product this reads "List of Product".
							HtmlElement n11111 = new HtmlHeading(5, "List of " + entityClass.getSimpleName());
							n11111.addClassNames("card-title mb-0");
							n1111.addElement(n11111);
						}
						// End of n1111 (.header-label)

						HtmlElement n1112 = Html.createElement("div");
						n1112.addClassNames("dt-action-buttons text-end pt-6 pt-md-0");
						{
							HtmlActionButton n11121 = new HtmlActionButton();
							n11121.setButtonType("button");
							n11121.addClassNames("btn-secondary create-new btn-primary");
							n11121.setIcon("bx bx-plus");
							n11121.setLabel("Add New Record");
							n11121.setHref("./form");
							n1112.addElement(n11121);
						}
						// End of n1112 (.dt-action-buttons)

						n111.addElement(n1111);
						n111.addElement(n1112);
					}
					// End of n111 (.card-header)

					HtmlElement n112 = Html.createElement("div");
					n112.addClassNames("row");
					{
						HtmlElement n1121 = Html.createElement("div");
						n1121.addClassNames("col-sm-12 col-md-6 py-3");
						{
							HtmlElement n11211 = Html.createElement("label");
							n11211.addClassNames("d-flex align-items-center gap-2");
							{
								HtmlSelect select = new HtmlSelect();
								// The ids built here, Product_entries for the select and
								// Product_hf for the form when the entity is Product, are the ones
								// getScript looks up, so both must come from the same simple name.
								select.setId(entityClass.getSimpleName() + "_entries");
								select.setName("size");
								select.setSelectedItem(currentSize);
								select.setValueLabels(List.of(new ValueLabel(5, 5, 5), new ValueLabel(10, 10, 10),
										new ValueLabel(25, 25, 25), new ValueLabel(50, 50, 50),
										new ValueLabel(100, 100, 100)));
								select.addAppend(" style=\"width: auto\"");
								hiddenForm.setId(entityClass.getSimpleName() + "_hf");
								// The select goes into the hidden form for this render only.
								String hiddenFormHtml = hiddenForm.getInnerHtml();
								hiddenForm.addElement(select);

								n11211.addInnerHtml("Show ");
								n11211.addElement(hiddenForm);
								// Saving the form's inner HTML before adding the select, and
								// restoring it only after the form has been added to the label,
								// keeps repeated getHtml calls from stacking another select into
								// the form.
								hiddenForm.setInnerHtml(hiddenFormHtml);

								n11211.addInnerHtml(" entries");
							}
							n1121.addElement(n11211);
						}
						// End of n1121 (.col-md-6)
						n112.addElement(n1121);
					}
					// End of n112 (.row)

					HtmlElement n113 = modelTable;

					HtmlElement n114 = Html.createElement("div");
					n114.addClassNames("row");
					{
						HtmlElement n1141 = Html.createElement("div");
						n1141.addClassNames("col-sm-12 col-md-6");
						{
							HtmlElement n11411 = Html.createElement("div");
							n11411.addClassNames("dataTables_info");
							n11411.addAppend("role=\"status\" aria-live=\"polite\"");
							// Uses the total across all pages from the Page, not the number of
							// rows shown on this page.
							n11411.addInnerHtml("Result found: " + page.getTotalElements() + " record(s)");
							n1141.addElement(n11411);
						}
						// End of n1141 (.col-md-6)

						HtmlElement n1142 = Html.createElement("div");
						n1142.addClassNames("col-sm-12 col-md-6");
						{
							HtmlElement n11421 = Html.createElement("div");
							n11421.addClassNames("dataTables_paginate paging_simple_numbers");
							n11421.addElement(pagination);

							n1142.addElement(n11421);
						}
						// End of n1142 (.col-md-6)
						n114.addElement(n1141);
						n114.addElement(n1142);

					}
					// End of n114 (.row)

					n11.addElement(n111);
					n11.addElement(n112);
					n11.addElement(n113);
					n11.addElement(n114);

				}
				// End of n11 (.dataTables_wrapper)
				n1.addElement(n11);

			}
			// End of n1 (.card-datatable)
			container.addElement(n1);
		}

		// Appending the script after the card's children places it at the end of the container.
		container.addInnerHtml(getScript());
		return container.getHtml();
	}
	
	public String getScript() {
		// After the DOM loads, the script removes any hidden size input so that the select, named
		// size and placed inside the form, supplies the size on its own. It then sets the hidden
		// page field to the current page and submits the form whenever the select changes. Both
		// placeholders are filled by plain string replacement.
		String jscode = """
				document.addEventListener('DOMContentLoaded', () => {
				    const hiddenForm = document.getElementById('${class}_hf');

				    const selectEntries = document.getElementById('${class}_entries');
				    
				    const sizeInput = hiddenForm.querySelector('input[name=size]');
				    if(sizeInput != null) {
				        sizeInput.remove();
				    }
				    
				    hiddenForm.querySelector('input[name=page]').value = '${currentPage}'
				    
				    selectEntries.addEventListener('change', () => {
				        hiddenForm.submit();
				    });
				});
				""".replace("${class}", entityClass.getSimpleName()).replace("${currentPage}",
				String.valueOf(pagination.getCurrentPage()));
		HtmlScript script = new HtmlScript();
		script.addJsCode(jscode);
		return script.getHtml();
	}

	/**
	 * These three setters forward to the model table and do nothing while it is null, as it is
	 * after the no-argument constructor.
	 */
	public void setViewable(boolean b) {
		if (this.getModelTable() != null)
			this.getModelTable().setViewable(b);
	}

	public void setEditable(boolean b) {
		if (this.getModelTable() != null)
			this.getModelTable().setEditable(b);
	}

	public void setDeletable(boolean b) {
		if (this.getModelTable() != null)
			this.getModelTable().setDeletable(b);
	}

}
