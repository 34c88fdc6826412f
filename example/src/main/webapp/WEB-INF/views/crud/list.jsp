<%@ page contentType="text/html;charset=UTF-8" import="components.table.DataTable" %>
<%= new DataTable<Object>(request).getHtml() %>
