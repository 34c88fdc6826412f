<%@ page contentType="text/html;charset=UTF-8" %>
<%-- The layout of every page: it includes the view named by "content" (CrudController, NxController) or "page" (BaseController). --%>
<% Object view = request.getAttribute("content") != null ? request.getAttribute("content") : request.getAttribute("page"); %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>Shop</title>
    <link rel="stylesheet" href="https://cdn.jsdelivr.net/npm/bootstrap@5.3.3/dist/css/bootstrap.min.css">
    <link rel="stylesheet" href="https://cdn.jsdelivr.net/npm/boxicons@2.1.4/css/boxicons.min.css">
</head>
<body class="container py-3">
<nav class="nav mb-3">
    <a class="nav-link" href="/products/list">Products</a>
    <a class="nav-link" href="/categories/list">Categories</a>
    <a class="nav-link" href="/tags/list">Tags</a>
</nav>
<jsp:include page='<%= "/WEB-INF/views/" + view + ".jsp" %>'/>
</body>
</html>
