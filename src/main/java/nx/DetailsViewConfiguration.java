package nx;

import org.springframework.web.servlet.ModelAndView;

/**
 * Implemented by a controller to add to its details view.
 */
public interface DetailsViewConfiguration {

    void configureDetailsView(ModelAndView mav);
}
