/*
 * Reads a controller's RequestMapping path and ControllerProps through Spring's merged annotation
 * lookup, which also finds them on superclasses and meta-annotations.
 */
package util;

import annotations.spring.ControllerProps;

import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.RequestMapping;

public class ControllerUtils {

    /**
     * The first path of the controller's RequestMapping, "" without one.
     */
    public static String getUrlMapping(Object controller) {
        RequestMapping mapping = AnnotatedElementUtils.findMergedAnnotation(controller.getClass(), RequestMapping.class);
        if (mapping == null || mapping.path().length == 0) {
            return "";
        }
        // Only the first path counts: @RequestMapping({"/a", "/b"}) gives /a.
        return mapping.path()[0];
    }

    public static ControllerProps getControllerProperties(Object controller) {
        ControllerProps props = AnnotatedElementUtils.findMergedAnnotation(controller.getClass(), ControllerProps.class);
        if (props == null) {
            // A missing ControllerProps throws at once and names the controller class, instead of
            // returning null to the caller.
            throw new IllegalStateException("@ControllerProps missing on " + controller.getClass().getName());
        }
        return props;
    }
}
