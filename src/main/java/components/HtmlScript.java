package components;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class HtmlScript extends HtmlElement {

	private String src = null;
	private String jsCode = "";

	public HtmlScript() {
		super.setTag("script");
		super.setAutoClose(false);
	}

	public void addJsCode(String jsCode) {
		this.jsCode += jsCode;
	}
	
	/**
	 * src and jsCode are added for this render only, so rendering twice gives the same markup.
	 */
	@Override
	public String getHtml() {
		String append = getAppend(), innerHtml = getInnerHtml();
		if(this.src!=null)	addAppend(" src=\""+this.src+"\"");

		addInnerHtml( this.jsCode );

		String html = super.getHtml();
		setAppend(append);
		setInnerHtml(innerHtml);
		return html;
	}

	@Override
	public String toString() {
		return this.getHtml();
	}

}
