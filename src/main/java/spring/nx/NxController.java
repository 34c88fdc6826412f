/*
 * Helper base for controllers that assemble their own views: it resolves the view name against an
 * optional layout, fills list pages with a page of service results and fills form pages from a
 * FormData, all into a ModelAndView that the caller returns.
 */
package spring.nx;

import components.forms.form.FormData;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.util.MultiValueMap;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class NxController<T, ID> {
    private final NxService<T, ID> service;

    @Value("${view.layout:}")
    private String layout = null;

    public NxController(NxService<T, ID> service) {
        this.service = service;
    }

    public ModelAndView getModelAndView(String page) {
        ModelAndView modelAndView = new ModelAndView();

        // A missing, blank or literal "null" layout renders the page directly; otherwise, e.g.
        // layout "main" and page "users/list" give view "main" with content "users/list".
        if (layout == null || layout.isBlank() || layout.equalsIgnoreCase("null")) {
            modelAndView.setViewName(page);
        } else {
            modelAndView.setViewName(layout);
            modelAndView.addObject("content", page);
        }

        return modelAndView;
    }

    public void generateDataTable(ModelAndView mav, MultiValueMap<String, Object> params) {
        // Only the first value of page and size is used, through String.valueOf; a non-numeric
        // value throws NumberFormatException, and a missing one falls back to page 0 and size 10.
        int page = params.get("page") != null ? Integer.parseInt(String.valueOf(params.get("page").get(0))) : 0;
        int size = params.get("size") != null ? Integer.parseInt(String.valueOf(params.get("size").get(0))) : 10;
        Pageable pageable = PageRequest.of(page, size);
        mav.addObject("model", this.service.findAllPageable(pageable, params));
        mav.addObject("size", size);
        mav.addObject("entityClass", this.service.getEntityClass());
        mav.addObject("currentPage", page);
        mav.addObject("showCols", params.getFirst("showCols"));
    }

    public void generateForm(ModelAndView mav, Object model, FormData formData) {
        // The runtime class of a given model wins, so a subclass instance yields its own class;
        // with no model the service's entity class is used.
        Class<?> entityClass = model != null ? model.getClass() : this.getService().getEntityClass();

        mav.addObject("form.method", formData.getMethod());
        mav.addObject("form.action", formData.getAction());
        mav.addObject("model", model);
        mav.addObject("entityClass", entityClass);
        mav.addObject("formData", formData.getData());
    }

    public String redirect(String url) {
        return "redirect:" + url;
    }

    public NxService<T, ID> getService() {
        return service;
    }

    public String getLayout() {
        return layout;
    }
}
