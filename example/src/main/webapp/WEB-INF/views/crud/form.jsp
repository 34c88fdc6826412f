<%@ page contentType="text/html;charset=UTF-8" import="spring.ModelForm" %>
<%= new ModelForm(request) %>
