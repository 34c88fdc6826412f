/*
 * Serves category pages under /categories with no code of its own, inheriting all handling from
 * BaseController and taking its layout and crud views directory from ControllerProps.
 */
package example;

import annotations.spring.ControllerProps;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import spring.BaseController;

@Controller
@RequestMapping("/categories")
@ControllerProps(layout = "layout", viewsDirectory = "crud")
public class CategoryController extends BaseController<Category, Long> {
}
