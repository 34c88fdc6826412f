/*
 * Serves product pages under /products through CrudController, backed by ProductService; as
 * InitForm it fills the option lists for the product form's category select and tag checkboxes
 * from the two repositories.
 */
package example;

import annotations.spring.ControllerProps;

import components.forms.ValueLabel;
import components.forms.form.InitForm;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import spring.nx.CrudController;

@Controller
@RequestMapping("/products")
@ControllerProps(layout = "layout", viewsDirectory = "crud")
public class ProductController extends CrudController<Product, Long> implements InitForm {

    private final CategoryRepository categories;
    private final TagRepository tags;

    public ProductController(ProductService service, CategoryRepository categories, TagRepository tags) {
        super(service);
        this.categories = categories;
        this.tags = tags;
    }

    @Override
    public void doInitForm(Map<String, List<ValueLabel>> data, Map<String, List<ValueLabel>> childData) {
        // Keys match the Product field names; each option keeps the entity, submits its id and
        // shows its name, and every call loads all rows. childData stays untouched because Product
        // has no repeated rows.
        data.put("category", categories.findAll().stream().map(c -> new ValueLabel(c, c.getId(), c.getName())).toList());
        data.put("tags", tags.findAll().stream().map(t -> new ValueLabel(t, t.getId(), t.getName())).toList());
    }
}
