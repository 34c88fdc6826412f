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
	 * Each call appends src and jsCode again, so rendering twice duplicates both.
	 */
	@Override
	public String getHtml() {
		
		if(this.src!=null)	addAppend(" src=\""+this.src+"\"");

		addInnerHtml( this.jsCode );

		return super.getHtml();
	}

	@Override
	public String toString() {
		return this.getHtml();
	}

}
