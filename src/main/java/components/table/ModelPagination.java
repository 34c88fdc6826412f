/*
 * Builds pagination state from a servlet request. Query parameters are copied into the params map.
 * A Page stored under the "model" attribute supplies the current and total page numbers, and an
 * Integer "size" attribute sets the page size.
 */
package components.table;

import jakarta.servlet.http.HttpServletRequest;

import lombok.Data;

import org.springframework.data.domain.Page;

import util.Utility;

@Data
public class ModelPagination
extends HtmlPagination {

    public ModelPagination(HttpServletRequest request) {
        setParams(Utility.convertToMultiValueMap(request.getParameterMap()));

        Object model = request.getAttribute("model");
        if (model != null && model instanceof Page) {
            setData((Page)model);
        }

        Object sizeObj = request.getAttribute("size");
        if (sizeObj != null && sizeObj instanceof Integer) {
            setSize((Integer)sizeObj);
        }
    }

    public void setData(Page<?> page) {
        // Pageable numbers pages from zero, so the first page sets currentPage to 0.
        setCurrentPage(page.getPageable().getPageNumber());
        setTotalPage(page.getTotalPages());
    }
}
