package nx;

import org.springframework.web.servlet.ModelAndView;

/**
 * Implemented by a controller to add to its form view.
 */
public interface FormViewConfiguration {

    void configureFormView(ModelAndView mav);
}
