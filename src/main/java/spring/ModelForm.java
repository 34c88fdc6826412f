/*
 * Builds an HtmlForm from request attributes that BaseController.form puts in the model.
 * "entityClass" is required and supplies the title and, when "model" is missing, a fresh instance
 * to bind. "formData" supplies option lists, split into normal and child data by key prefix, and
 * "form.method" and "form.action" set how the form submits. Any failure is rethrown as a
 * RuntimeException.
 */
package spring;

import components.forms.HtmlForm;
import components.forms.ValueLabel;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * Formulário construído a partir do modelo e dos dados da requisição
 */
@EqualsAndHashCode(callSuper = false)
public class ModelForm extends HtmlForm {

    public ModelForm(HttpServletRequest request) {
        try {
            Object model = request.getAttribute("model");
            Object entityClassObj = request.getAttribute("entityClass");

            // Without an entity class there is neither a title nor a way to build an empty model,
            // so construction stops here.
            if (entityClassObj == null) throw new Exception("entity class not found");
            setTitle("Form: " + ((Class<?>) entityClassObj).getSimpleName());

            if (model == null) {
                // Needs a no-argument constructor for the new, empty object that the form binds
                // to.
                Constructor<?> constructor = ((Class<?>) entityClassObj).getDeclaredConstructor();
                model = constructor.newInstance();
            }

            setFormObject(model);

            Object formDataObj = request.getAttribute("formData");

            if (formDataObj != null) {
                Map<String, List<ValueLabel>> formData = (Map<String, List<ValueLabel>>) formDataObj;

                for (var entry : formData.entrySet()) {
                    // Keys starting with "child." go to child data with "child." removed, so
                    // "child.items" becomes "items".
                    if (!entry.getKey().startsWith("child.")) {
                        addData(entry.getKey(), entry.getValue());
                    } else {
                        addChildData(entry.getKey().replace("child.", ""), entry.getValue());
                    }
                }
            }


            // configure method and action
            setMethod(String.valueOf(request.getAttribute("form.method")));
            // String.valueOf turns a missing attribute into the text "null", not a null value.
            setAction(String.valueOf(request.getAttribute("form.action")));

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public String toString() {
        // Returns the rendered HTML, so printing the form object outputs the markup.
        return super.getHtml();
    }


}
