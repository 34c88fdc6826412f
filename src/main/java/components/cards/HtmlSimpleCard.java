/*
 * Rebuilds its markup on each render from the current header and body, so the card reflects
 * changes made after construction.
 */
package components.cards;

import components.HtmlElement;
import components.box.HtmlDiv;

import lombok.Getter;
import lombok.Setter;

/**
 * A card holding an optional header, then its body.
 */
public class HtmlSimpleCard extends HtmlDiv {

	@Getter
	@Setter
	private String header = null;

	/**
	 * Held by reference and rendered only inside getHtml, so changes to the body element show in
	 * the next render.
	 */
	private final HtmlElement body;

	public HtmlSimpleCard(HtmlElement body) {
		this.body = body;
		setClassNames("card");
	}

	@Override
	public String getHtml() {
		String innerHtml = "";
		if (header != null) {
			HtmlDiv cardHeader = new HtmlDiv();
			cardHeader.setClassNames("card-header");
			cardHeader.setInnerHtml(header);
			innerHtml += cardHeader;
		}
		HtmlDiv cardBody = new HtmlDiv();
		cardBody.setClassNames("card-body");
		cardBody.addElement(body);
		// The inner HTML is replaced rather than appended, so rendering twice does not duplicate
		// the header or body.
		setInnerHtml(innerHtml + cardBody);
		return super.getHtml();
	}
}
