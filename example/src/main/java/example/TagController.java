/*
 * Hand-written CRUD pages for tags on NxController: list renders a data table from the request
 * parameters, form builds a POST form to /tags, create saves and redirects to the list, details
 * shows one tag, and delete removes it and redirects.
 */
package example;

import components.forms.form.FormData;

import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

import spring.nx.NxController;

@Controller
@RequestMapping("/tags")
public class TagController extends NxController<Tag, Long> {

    public TagController(TagService service) {
        super(service);
    }

    @GetMapping("/list")
    public ModelAndView list(@RequestParam MultiValueMap<String, Object> params) {
        ModelAndView mav = getModelAndView("crud/list");
        generateDataTable(mav, params);
        return mav;
    }

    @GetMapping("/form")
    public ModelAndView form(@RequestParam(name = "id", required = false) Tag tag) {
        ModelAndView mav = getModelAndView("crud/form");
        FormData formData = new FormData();
        formData.setMethod("POST");
        formData.setAction("/tags");
        // Tag has no select or checkbox fields, so an empty options map is enough.
        formData.setData(Map.of());
        generateForm(mav, tag, formData);
        return mav;
    }

    @PostMapping
    public String create(@ModelAttribute Tag tag) {
        getService().save(tag);
        return redirect("/tags/list");
    }

    @GetMapping("/details")
    public ModelAndView details(@RequestParam("id") Tag tag) {
        return getModelAndView("crud/details").addObject("model", tag);
    }

    @PostMapping("/delete")
    public String delete(@RequestParam("id") Tag tag) {
        getService().delete(tag);
        return redirect("/tags/list");
    }
}
