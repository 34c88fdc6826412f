/*
 * Generic Spring MVC controller for one entity type, serving create, form, list, details and
 * delete endpoints under the subclass's URL mapping. The constructor reads that mapping and the
 * entity class from the subclass's generic declaration, and each view is a ModelAndView built by
 * getLayout from the ControllerProps layout. Optional interfaces implemented by the subclass
 * (InitForm and the three view-configuration types) are found with instanceof and add their own
 * model data. Create and delete both save or remove through BaseService, then redirect to url +
 * "/list" with the entity as the flash attribute "model".
 */
package spring;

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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import util.ControllerUtils;
import util.FormUtils;

/**
 * @param <T>  entity
 * @param <ID> entity id class
 */
@Deprecated
@Controller
@RequestMapping("")
public class BaseController<T, ID> {

    /**
     * Injected by its generic type; every save, delete and paged search goes through this service.
     */
    @Autowired
    private BaseService<T, ID> baseService;
    /**
     * Prefix for the form action and for the redirects after create and delete; it stays empty on
     * a bare BaseController.
     */
    protected String url = "";
    protected Class<?> entityClass = null;

    public BaseController() {
        // A bare BaseController has Object as its generic superclass, which is not parameterized,
        // so the cast below would fail.
        if (this.getClass() == BaseController.class) return;
        try {
            url = ControllerUtils.getUrlMapping(this);
            // Takes the first type argument of the direct superclass, so a subclass must be
            // declared as, for example, extends BaseController<Product, Long>. A raw or
            // type-variable argument makes the cast throw, and the error is rethrown as a
            // RuntimeException.
            entityClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            System.out.println("entity class: " + entityClass.getName());
            System.out.println("Base controller: " + this.getClass().getName());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The view name is the layout from ControllerProps, and "page" points into the views
     * directory; directory "products" and page "list" give "products/list".
     */
    public ModelAndView getLayout(String page) throws Exception {
        ControllerProps props = ControllerUtils.getControllerProperties(this);
        ModelAndView mav = new ModelAndView(props.layout());
        mav.addObject("page", props.viewsDirectory() + "/" + page);
        return mav;
    }

    /**
     * method to persist changes
     */
    @PostMapping
    public String create(@ModelAttribute T entity, RedirectAttributes atts) throws Exception {
        // Saves first, so the flash attribute and the redirect only follow a save that did not
        // throw.
        baseService.save(entity);
        atts.addFlashAttribute("model", entity);
        return "redirect:" + url + "/list";
    }


    /**
     * form view, filled with the entity when an id is given
     */
    @GetMapping("/form")
    public ModelAndView form(Model model,
                             @RequestParam(name = "id", required = false) T entity) throws Exception {
        // The entity is null when no id is sent (required = false), which leaves the form empty
        // for a new record.
        ModelAndView mav = getLayout("form");

        // Options that InitForm fills in are merged into the model by FormUtils before the default
        // attributes are set.
        if (this instanceof InitForm initForm) {
            Map<String, List<ValueLabel>> data = new HashMap<>();
            Map<String, List<ValueLabel>> childData = new HashMap<>();

            initForm.doInitForm(data, childData);

            FormUtils.mergeToModelAndView(mav, data, childData);
        }

        // ModelForm reads these keys back as request attributes to set the HTML form's method and
        // action.
        mav.addObject("form.method", "POST");
        mav.addObject("form.action", url);
        mav.addObject("model", entity);
        mav.addObject("entityClass", entityClass);

        // Runs after the defaults so the subclass can overwrite any of them.
        if (this instanceof FormViewConfiguration formView) {
            formView.configureFormView(mav);
        }

        return mav;
    }

    /**
     * List view
     */
    @GetMapping("/list")
    public ModelAndView list(@RequestParam MultiValueMap<String, Object> params,
                             @RequestParam(name = "page", required = false, defaultValue = "0") Integer page,
                             @RequestParam(name = "size", required = false, defaultValue = "10") Integer size) throws Exception {

        // Pages are zero-based, and PageRequest.of throws IllegalArgumentException for a negative
        // page or a size below 1.
        Pageable pageable = PageRequest.of(page, size);
        ModelAndView mav = getLayout("list");
        // The full parameter map, including page and size, is passed on; findAllPageable removes
        // those two keys before it turns the rest into filters.
        mav.addObject("model", baseService.findAllPageable(pageable, params));
        mav.addObject("size", size);
        mav.addObject("entityClass", entityClass);
        mav.addObject("currentPage", page);
        // Holds the first showCols value, or null when the request has none.
        mav.addObject("showCols", params.getFirst("showCols"));

        // config
        if (this instanceof ListViewConfiguration listView) {
            listView.configureListView(mav);
        }

        return mav;
    }

    @GetMapping("/details")
    public ModelAndView details(@RequestParam(name = "id") T entity) throws Exception {
        ModelAndView mav = getLayout("details");
        mav.addObject("model", entity);

        // The details view gets only the entity and whatever the subclass's configuration adds.
        if (this instanceof DetailsViewConfiguration detailsView) {
            detailsView.configureDetailsView(mav);
        }

        return mav;
    }

    @PostMapping("/delete")
    public String delete(@RequestParam(name = "id") T entity, RedirectAttributes atts) {
        // The entity is passed as a flash attribute so the list page still has it after the
        // delete.
        baseService.delete(entity);
        atts.addFlashAttribute("model", entity);
        return "redirect:" + url + "/list";
    }


}
