package components.misc.swal;

import components.HtmlScript;

import java.io.PrintWriter;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Builds a SweetAlert2 <code>Swal.fire(...)</code> script.
 */
@EqualsAndHashCode(callSuper = false)
public class SweetAlert extends HtmlScript {
	@Setter
	@Getter
	private String title = null;

	@Setter
	@Getter
	private String message = null;

	@Setter
	@Getter
	private Icon icon = Icon.INFO;

	@Setter
	@Getter
	private String confirmTextButton = "OK";

	@Setter
    private String html = null;	

	@Setter
	@Getter
	private String cancelButton = null;

	@Setter
	@Getter
	private int width = -1;

	@Setter
	@Getter
	private String elementRef = null;

	/**
	 * The Swal.fire call is added to the inherited script for this render only, so rendering the
	 * same instance twice (fire, then toString) gives the same script. Options left null (or width
	 * -1) are not written.
	 */
	@Override
	public String getHtml() {

		String jsCode = "";
		jsCode += "Swal.fire({";
		if (getTitle() != null)
			jsCode += "title:\"" + escapeJs(getTitle()) + "\",";
		if (getMessage() != null)
			jsCode += "text:\"" + escapeJs(getMessage()) + "\",";
		// Icon values are enum names lowercased, so QUESTION becomes "question"; they need no
		// escaping.
		if (getIcon() != null)
			jsCode += "icon:\"" + getIcon().getValue() + "\",";
		if (html != null)
			jsCode += "html:\"" + escapeJs(html) + "\",";
		if (getCancelButton() != null)
			jsCode += "showCancelButton:true,cancelButtonText:\"" + escapeJs(getCancelButton()) + "\",";
		if (getWidth() != -1)
			jsCode += "width:" + getWidth() + ",";
		// The alert is shown inside the element whose id is elementRef.
		if (getElementRef() != null)
			jsCode += "target:document.getElementById(\"" + escapeJs(getElementRef()) + "\"),";
		jsCode += "confirmButtonText:\"" + escapeJs(getConfirmTextButton()) + "\"";
		jsCode += "})";

		String script = getJsCode();
		addJsCode(jsCode);

		String html = super.getHtml();
		setJsCode(script);
		return html;
	}

	/**
	 * Escapes a value for use inside a double-quoted JavaScript string within a script tag.
	 */
	private static String escapeJs(String value) {
		if (value == null)
			return null;
		// Backslash must be replaced first, otherwise the backslashes added for quotes would be
		// doubled again. Turning "</" into "<\/" keeps a value such as "</script>" from closing
		// the enclosing script tag.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
				.replace("</", "<\\/");
	}

	public String fire() {
		return this.getHtml();
	}
			
	public void fire(PrintWriter out) {
		out.print(this.getHtml());
	}

	@Override
	public String toString() {
		return this.getHtml();
	}

    public enum Icon {
    	SUCCESS, ERROR, WARNING, INFO, QUESTION;
    	
    	public String getValue() {
    		return this.name().toLowerCase();
    	}
    }
}
