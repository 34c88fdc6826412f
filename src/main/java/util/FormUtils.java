package util;

import components.forms.ValueLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

public class FormUtils {

    /**
     * Adds "formData": the entries of data, and those of childData under "child." + key.
     */
    public static void mergeToModelAndView(ModelAndView mav, Map<String, List<ValueLabel>> data,
            Map<String, List<ValueLabel>> childData) {
        Map<String, List<ValueLabel>> formData = new HashMap<>(data);
        childData.forEach((key, value) -> formData.put("child." + key, value));
        mav.addObject("formData", formData);
    }
}
