/*
 * Generic base for CRUD web controllers: a subclass that binds concrete entity and id types gets
 * create, form, list, details and delete endpoints under its own URL mapping. The constructor
 * captures the service, the mapped URL and the entity class once. Each handler then builds its
 * view through getModelAndView, fills model attributes and, if the subclass implements the
 * matching hook interface, hands the ModelAndView to it last. Writes go through the service and
 * end in a redirect to the list page.
 */
package spring.nx;

import annotations.spring.ControllerProps;

import components.forms.ValueLabel;
import components.forms.form.InitForm;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.DetailsViewConfiguration;
import nx.FormViewConfiguration;
import nx.ListViewConfiguration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.ui.Model;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import util.ControllerUtils;
import util.FormUtils;

public class CrudController<T, ID> {
    private NxService<T, ID> service;
    protected String url = "";
    protected Class<?> entityClass = null;

    @Value("${view.layout:}")
    private String layout = "";

    /**
     * Constructing CrudController itself skips setup and leaves service null, because its generic
     * superclass is Object, not a ParameterizedType, and the cast below would fail.
     */
    public CrudController(NxService<T, ID> service) {
        if (getClass() == CrudController.class)
            return;
        try {
            this.service = service;
            this.url = ControllerUtils.getUrlMapping(this);
            // T comes from the direct superclass's type arguments, so a subclass must extend
            // CrudController with concrete types; e.g. UserController extends CrudController<User,
            // Long> gives User.class, and any other shape throws and is wrapped below.
            this.entityClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            System.out.println("entity class: " + entityClass.getName());
            System.out.println("Crud controller: " + this.getClass().getName());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ModelAndView getModelAndView(String page) throws Exception {
        ControllerProps props = ControllerUtils.getControllerProperties(this);
        // The layout view wraps the page: with viewsDirectory "users" and page "form", content
        // becomes "users/form".
        ModelAndView mav = new ModelAndView(props.layout());
        mav.addObject("content", props.viewsDirectory() + "/" + page);
        return mav;
    }

    @PostMapping
    public String create(@ModelAttribute T entity, RedirectAttributes atts) throws Exception {
        this.service.save(entity);
        atts.addFlashAttribute("model", entity);
        return "redirect:" + this.url + "/list";
    }

    @GetMapping("/form")
    public ModelAndView form(Model model, @RequestParam(name = "id", required = false) T entity) throws Exception {
        ModelAndView mav = getModelAndView("form");

        if (this instanceof InitForm initForm) {
            Map<String, List<ValueLabel>> data = new HashMap<>();
            Map<String, List<ValueLabel>> childData = new HashMap<>();
            initForm.doInitForm(data, childData);
            FormUtils.mergeToModelAndView(mav, data, childData);
        }

        mav.addObject("form.method", "POST");
        mav.addObject("form.action", this.url);
        mav.addObject("model", entity);
        mav.addObject("entityClass", this.entityClass);

        // Runs after the defaults, so the hook can overwrite any attribute set above.
        if (this instanceof FormViewConfiguration formView)
            formView.configureFormView(mav);
        return mav;
    }

    @GetMapping("/list")
    public ModelAndView list(@RequestParam MultiValueMap<String, Object> params,
            @RequestParam(name = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(name = "size", required = false, defaultValue = "10") Integer size) throws Exception {
        // Page is zero-based: page=2 and size=10 ask for rows 20 to 29.
        Pageable pageable = PageRequest.of(page, size);

        ModelAndView mav = getModelAndView("list");
        // All request parameters, page and size included, go to the service as filters.
        mav.addObject("model", this.service.findAllPageable(pageable, params));
        mav.addObject("size", size);
        mav.addObject("entityClass", this.entityClass);
        mav.addObject("currentPage", page);
        mav.addObject("showCols", params.getFirst("showCols"));

        if (this instanceof ListViewConfiguration listView) {
            listView.configureListView(mav);
        }

        return mav;
    }

    @GetMapping("/details")
    public ModelAndView details(@RequestParam("id") T entity) throws Exception {
        ModelAndView mav = getModelAndView("details");

        mav.addObject("model", entity);

        if (this instanceof DetailsViewConfiguration detailsView)
            detailsView.configureDetailsView(mav);
        return mav;
    }

    @PostMapping("/delete")
    public String delete(@RequestParam("id") T entity, RedirectAttributes atts) {
        this.service.delete(entity);
        atts.addFlashAttribute("model", entity);
        return "redirect:" + url + "/list";
    }
}
