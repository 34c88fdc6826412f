/*
 * Builds a Bootstrap pagination list with one item per page, regenerated on every render from
 * params, currentPage, totalPage and size.
 */
package components.table;

import components.Html;
import components.HtmlElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Page links that carry every parameter of params, with page set to the link's page (0-based) and
 * size when set; each shows its page number from 1.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class HtmlPagination extends HtmlElement {

    private MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
    /**
     * 0-based, compared directly with the loop's page index.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    private Integer size = null;

    public HtmlPagination() {
        setTag("ul");
        setClassNames("pagination");
    }

    @Override
    public String getHtml() {
        String innerHtml = "";
        // A totalPage of zero or less gives an empty list; totalPage 3 gives links labelled 1, 2
        // and 3 for pages 0, 1 and 2.
        for (int page = 0; page < totalPage; page++) {
            UriComponentsBuilder uri = UriComponentsBuilder.newInstance().queryParams(params)
                    .replaceQueryParam("page", page);
            if (size != null) {
                // Size is only replaced when set; otherwise any size in params passes through
                // unchanged.
                uri.replaceQueryParam("size", size);
            }
            HtmlElement a = Html.createElement("a");
            a.setClassNames("page-link");
            // encode escapes the query values, so a parameter q with the value a b is written as
            // q=a%20b.
            a.addAppend("href=\"" + uri.encode().build().toUriString() + "\"");
            a.setInnerHtml(String.valueOf(page + 1));
            HtmlElement li = Html.createElement("li");
            // Only the link matching currentPage is active; a currentPage outside 0 to totalPage -
            // 1 leaves none active.
            li.setClassNames(page == currentPage ? "page-item active" : "page-item");
            li.addElement(a);
            innerHtml += li;
        }
        setInnerHtml(innerHtml);
        return super.getHtml();
    }

    @Override
    public String toString() {
        return getHtml();
    }
}
