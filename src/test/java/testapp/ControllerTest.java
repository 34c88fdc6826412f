/*
 * Boots the test application with MockMvc and drives the controllers through HTTP, checking
 * redirects, view names and model attributes. The first test walks one product through create,
 * list, form, details and delete, using the repositories to seed data and confirm effects; the
 * second does list and delete for categories. The third calls NxController helpers directly,
 * setting its layout field by reflection to compare both render paths.
 */
package testapp;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.instanceOf;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import components.forms.ValueLabel;
import components.forms.form.FormData;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Page;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.servlet.ModelAndView;

import spring.nx.NxController;

@SpringBootTest(classes = TestApplication.class)
@AutoConfigureMockMvc
class ControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    ProductRepository products;
    @Autowired
    CategoryRepository categories;
    @Autowired
    ProductService productService;

    @Test
    void crudControllerEndpoints() throws Exception {
        Category food = new Category();
        food.setName("Food");
        categories.save(food);

        // The category is bound from its id string; a successful save redirects to the list.
        mvc.perform(post("/products").param("name", "apple").param("price", "1.5").param("added", "2024-01-10")
                .param("category", food.getId().toString())).andExpect(redirectedUrl("/products/list"));
        // Found by name because the generated id is not known beforehand.
        Product apple = products.findAll().stream().filter(p -> p.getName().equals("apple")).findFirst().orElseThrow();
        assertThat(apple.getCategory().getId()).isEqualTo(food.getId());

        // The list renders through layout, with the view path under "content" and the paging and
        // filter values the table reads.
        mvc.perform(get("/products/list").param("size", "5").param("showCols", "name,price"))
                .andExpect(view().name("layout"))
                .andExpect(model().attribute("content", "products/list"))
                .andExpect(model().attribute("size", 5))
                .andExpect(model().attribute("currentPage", 0))
                .andExpect(model().attribute("entityClass", Product.class))
                .andExpect(model().attribute("showCols", "name,price"))
                .andExpect(model().attribute("model", instanceOf(Page.class)));

        // For an existing id the form loads that product; formData holds the options from
        // ProductController.doInitForm, child entries under "child." keys.
        var form = mvc.perform(get("/products/form").param("id", apple.getId().toString()))
                .andExpect(model().attribute("content", "products/form"))
                .andExpect(model().attribute("form.method", "POST"))
                .andExpect(model().attribute("form.action", "/products"))
                .andExpect(model().attribute("formData", hasKey("child.parent")))
                .andReturn().getModelAndView();
        assertThat(((Product) form.getModel().get("model")).getName()).isEqualTo("apple");
        @SuppressWarnings("unchecked")
        List<ValueLabel> options = ((Map<String, List<ValueLabel>>) form.getModel().get("formData")).get("category");
        // Option values are category ids.
        assertThat(options).extracting(ValueLabel::getValue).contains(food.getId());

        mvc.perform(get("/products/details").param("id", apple.getId().toString()))
                .andExpect(model().attribute("content", "products/details"))
                .andExpect(model().attribute("model", hasProperty("name", is("apple"))));

        // GET on delete is refused with 405 and the row survives; only POST deletes.
        mvc.perform(get("/products/delete").param("id", apple.getId().toString())).andExpect(status().isMethodNotAllowed());
        assertThat(products.findById(apple.getId())).isPresent();
        mvc.perform(post("/products/delete").param("id", apple.getId().toString()))
                .andExpect(redirectedUrl("/products/list"));
        assertThat(products.findById(apple.getId())).isEmpty();
    }

    @Test
    void baseControllerListAndDelete() throws Exception {
        // BaseController puts the view path under "page" rather than "content".
        mvc.perform(get("/categories/list").param("showCols", "name"))
                .andExpect(view().name("layout"))
                .andExpect(model().attribute("showCols", "name"))
                .andExpect(model().attribute("page", "categories/list"))
                .andExpect(model().attribute("entityClass", Category.class));

        Category toys = new Category();
        toys.setName("Toys");
        categories.save(toys);
        mvc.perform(get("/categories/delete").param("id", toys.getId().toString())).andExpect(status().isMethodNotAllowed());
        assertThat(categories.findById(toys.getId())).isPresent();
        mvc.perform(post("/categories/delete").param("id", toys.getId().toString()))
                .andExpect(redirectedUrl("/categories/list"));
        assertThat(categories.findById(toys.getId())).isEmpty();
    }

    @Test
    void nxControllerHelpers() {
        NxController<Product, Long> controller = new NxController<>(productService);
        // Without a layout the requested name is the view itself; once layout is set it becomes
        // the view and the name moves to "content".
        assertThat(controller.getModelAndView("tags/list").getViewName()).isEqualTo("tags/list");
        ReflectionTestUtils.setField(controller, "layout", "layout");
        ModelAndView mav = controller.getModelAndView("tags/list");
        assertThat(mav.getViewName()).isEqualTo("layout");
        assertThat(mav.getModel()).containsEntry("content", "tags/list");

        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("page", "1");
        params.add("size", "3");
        params.add("showCols", "name");
        // String values "1" and "3" come out as ints in the model, and the page fetched is number
        // 1.
        controller.generateDataTable(mav, params);
        assertThat(mav.getModel()).containsEntry("size", 3).containsEntry("currentPage", 1)
                .containsEntry("entityClass", Product.class).containsEntry("showCols", "name");
        assertThat(((Page<?>) mav.getModel().get("model")).getNumber()).isEqualTo(1);

        FormData formData = new FormData();
        formData.setMethod("POST");
        formData.setAction("/tags");
        formData.setData(Map.of("category", List.of()));
        // With a null model the method, action and data are copied into form.method, form.action
        // and formData.
        controller.generateForm(mav, null, formData);
        assertThat(mav.getModel()).containsEntry("form.method", "POST").containsEntry("form.action", "/tags")
                .containsEntry("entityClass", Product.class).containsEntry("formData", formData.getData());
        // The path is returned with the "redirect:" prefix.
        assertThat(controller.redirect("/tags/list")).isEqualTo("redirect:/tags/list");
    }
}
