package nx;

import org.springframework.web.servlet.ModelAndView;

/**
 * Implemented by a controller to add to its list view.
 */
public interface ListViewConfiguration {

    void configureListView(ModelAndView mav);
}
