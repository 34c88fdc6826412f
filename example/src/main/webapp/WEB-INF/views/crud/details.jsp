<%@ page contentType="text/html;charset=UTF-8" import="components.table.DetailsTable, util.ReflectUtils, java.lang.reflect.Field" %>
<%
    Object model = request.getAttribute("model");
    DetailsTable details = new DetailsTable();
    details.setTitle(model.getClass().getSimpleName());
    for (Field field : model.getClass().getDeclaredFields()) {
        details.addRow(field.getName(), ReflectUtils.getOutputFromMethod(model,
                ReflectUtils.getGettersMethodMap(model.getClass()).get(field.getName())));
    }
%>
<%= details.getHtml() %>
<a class="btn btn-secondary mt-3" href="list">Back</a>
