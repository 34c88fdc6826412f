/*
 * Checks the table components: DataTable and ModelTable read a Spring Data page and paging
 * attributes from a request, while HtmlTable and DetailsTable are filled directly. The request
 * helper holds one Book in a page of size 5 out of 12 records, plus a filter value containing '&',
 * so tests can check escaping of cell text and hidden inputs, URL encoding of paging links, and
 * which columns showCols keeps.
 */
package components.table;

import static org.assertj.core.api.Assertions.assertThat;

import jakarta.persistence.Id;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;

class TableTest {

    @Getter
    @AllArgsConstructor
    public static class Book {
        @Id
        private Long id;
        private String title;
        private Double price;
    }

    /**
     * page is zero-based; a null showCols means every column.
     */
    static MockHttpServletRequest request(int page, Object showCols) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The ampersand must appear as &amp; in the hidden input and as %26 in paging links.
        request.setParameter("title:like", "a&b");
        request.setParameter("size", "5");
        // One Book in the content but a total of 12 at 5 per page, so three page links; the title
        // holds markup to test cell escaping.
        request.setAttribute("model", new PageImpl<>(List.of(new Book(7L, "<i>Tom</i>", 9.5)),
                PageRequest.of(page, 5), 12));
        request.setAttribute("entityClass", Book.class);
        request.setAttribute("currentPage", page);
        request.setAttribute("size", 5);
        request.setAttribute("showCols", showCols);
        return request;
    }

    @Test
    void dataTableFromRequest() {
        DataTable<Book> table = new DataTable<>(request(1, null));
        // Each %s is filled from the getters in order: id 7, then the title.
        table.addAction("Buy", "buy?id=%s&t=%s", Book::getId, Book::getTitle);
        // With deletion off no delete link is expected, while details and form links remain.
        table.setDeletable(false);
        String html = table.getHtml();
        assertThat(html).contains("<h5 class=\" card-title mb-0\">List of Book")
                .contains("<a class=\"btn btn-secondary create-new btn-primary\" href=\"./form\" role=\"button\"><i class=\"bx bx-plus\">")
                .contains("Add New Record")
                .contains("<form id=\"Book_hf\"  method=\"get\"><input type=\"hidden\" name=\"title:like\" value=\"a&amp;b\" />"
                        + "<input type=\"hidden\" name=\"size\" value=\"5\" /><input type=\"hidden\" name=\"page\" value=\"1\" />"
                        + "<select class=\"form-select\" id=\"Book_entries\"  name=\"size\"  style=\"width: auto\">")
                .contains("<option value=\"5\" selected>5").doesNotContain("<option value=\"10\" selected")
                .contains("<td class=\" title-col\">&lt;i&gt;Tom&lt;/i&gt;")
                .contains("<a href=\"buy?id=7&t=<i>Tom</i>\">Buy")
                .contains("<a href=\"details?id=7\">").contains("<a href=\"form?id=7\">").doesNotContain("delete?id=7")
                .contains("Result found: 12 record(s)")
                .contains("<li class=\"page-item active\"><a class=\"page-link\" href=\"?title:like=a%26b&page=1&size=5\">2")
                .contains("document.getElementById('Book_hf')").contains("value = '1'");
        // 12 records at 5 per page make 3 links, hence four pieces.
        assertThat(html.split("class=\"page-link\"", -1)).hasSize(4);
        assertThat(table.getHtml()).isEqualTo(html);
    }

    @Test
    void modelTableColumns() {
        ModelTable<Book> all = new ModelTable<>(request(0, null));
        // Without showCols every field is a column, followed by an "Action" column.
        assertThat(all.getColumnNames()).containsExactly("id", "title", "price", "Action");
        assertThat(all.getHtml()).contains("<td class=\" id-col\">7").contains("<td class=\" price-col\">9.5")
                .contains("<form class=\" d-inline\" method=\"post\" action=\"delete?id=7\"><button class=\"btn btn-link p-0\" type=\"submit\"><i class=\"bx bx-trash\"></i>");
        // showCols "price" keeps the id column, the named one and Action.
        assertThat(new ModelTable<Book>(request(0, "price")).getColumnNames()).containsExactly("id", "price", "Action");
        // With these arguments only title is returned, the first field other than the id.
        assertThat(util.ModelUtils.getNotIdField(Book.class, null, 1)).extracting("name").containsExactly("title");
    }

    @Test
    void htmlTableWithRowActions() {
        HtmlTable<Book> table = new HtmlTable<>();
        // Each column pairs a header with a getter; the Double price cell is expected
        // right-aligned.
        table.addColumn("Title", Book::getTitle);
        table.addColumn("Price", Book::getPrice);
        // Adding any action adds an "Actions" header.
        table.addAction("Open", "books/%s", Book::getId);
        table.setData(List.of(new Book(4L, "A&B", 2.0)));
        assertThat(table.getHtml()).startsWith("<table class=\" table\"><thead><tr><th>Title")
                .contains("<th>Actions").contains("<td>A&amp;B").contains("<td class=\" text-right\">2.0")
                .contains("<a href=\"books/4\">Open");
    }

    @Test
    void detailsTableEscapes() {
        DetailsTable details = new DetailsTable();
        // Both the title and the cell text are expected escaped.
        details.setTitle("Book <1>");
        details.addRow("title", "<b>x</b>");
        assertThat(details.getHtml()).contains("<h3>Book &lt;1&gt;")
                .contains("<div class=\" card-body\"><table class=\" table table-bordered\"><tr><td>title")
                .contains("<td>&lt;b&gt;x&lt;/b&gt;");
    }
}
