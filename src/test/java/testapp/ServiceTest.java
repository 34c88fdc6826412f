/*
 * Runs BaseService against the database, each test in a transaction, after seeding two categories
 * (Toys under Food) and three products. filters passes "field:operation" parameters to
 * findAllPageable and compares product names; savesFindsAndDeletes covers saving, lookup, paging
 * and both delete forms.
 */
package testapp;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@SpringBootTest(classes = TestApplication.class)
@Transactional
class ServiceTest {
    @Autowired
    ProductService products;
    @Autowired
    CategoryService categories;
    /**
     * Ids are assigned on save; filters pass them as strings.
     */
    Category food, toys;

    @BeforeEach
    void data() {
        food = category("Food", null);
        toys = category("Toys", food);
        product("apple", 1.5, "2024-01-10", food, List.of(toys));
        product("pear", 3.0, "2024-03-01", food, List.of());
        product("robot", 20.0, "2024-02-01", toys, List.of(toys, food));
    }

    Category category(String name, Category parent) {
        Category c = new Category();
        c.setName(name);
        c.setParent(parent);
        return categories.save(c);
    }

    void product(String name, double price, String added, Category category, List<Category> extras) {
        Product p = new Product();
        p.setName(name);
        p.setPrice(price);
        p.setAdded(LocalDate.parse(added));
        p.setCategory(category);
        p.setExtras(extras);
        products.save(p);
    }

    /**
     * Takes alternating key and value arguments, so it expects an even count; page, size and
     * showCols are in every call, and with no pairs all three products return, so they are not
     * applied as filters.
     */
    List<String> names(String... keyValues) {
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("page", "0");
        params.add("size", "10");
        params.add("showCols", "name");
        for (int i = 0; i < keyValues.length; i += 2) {
            params.add(keyValues[i], keyValues[i + 1]);
        }
        return products.findAllPageable(PageRequest.of(0, 10), params).map(Product::getName).toList();
    }

    @Test
    void filters() {
        assertThat(names()).containsExactlyInAnyOrder("apple", "pear", "robot");
        assertThat(names("name:like", "pp")).containsExactly("apple");
        assertThat(names("price:greater_than", "2")).containsExactlyInAnyOrder("pear", "robot");
        assertThat(names("price:less_than_equal", "3")).containsExactlyInAnyOrder("apple", "pear");
        assertThat(names("added:greater_than_equal", "2024-02-01")).containsExactlyInAnyOrder("pear", "robot");
        assertThat(names("category:equal", food.getId().toString())).containsExactlyInAnyOrder("apple", "pear");
        // A repeated key matches either value: Food or Toys covers all three products.
        assertThat(names("category:equal", food.getId().toString(), "category:equal", toys.getId().toString()))
                .containsExactlyInAnyOrder("apple", "pear", "robot");
        // A dotted path follows the relation: only robot's category, Toys, contains "oy".
        assertThat(names("category.name:like", "oy")).containsExactly("robot");
        assertThat(names("name:equal", "pear", "name:equal", "robot")).containsExactlyInAnyOrder("pear", "robot");
        // Through the collection, a product matches if any extra has parent Food: apple (Toys) and
        // robot (Toys, Food); pear has no extras.
        assertThat(names("extras.parent:equal", food.getId().toString())).containsExactlyInAnyOrder("apple", "robot");
    }

    @Test
    void savesFindsAndDeletes() {
        Category games = category("Games", null);
        assertThat(categories.findById(games.getId())).containsSame(games);
        // Page 1 of size 2 holds the third category; after Food and Toys, that is Games.
        assertThat(categories.findAllPageable(PageRequest.of(1, 2), new LinkedMultiValueMap<>()).getContent())
                .containsExactly(games);
        categories.deleteById(games.getId());
        assertThat(categories.findById(games.getId())).isEmpty();
        Category old = category("Old", null);
        categories.delete(old);
        assertThat(categories.findById(old.getId())).isEmpty();
        assertThat(categories.getEntityClass()).isEqualTo(Category.class);
    }
}
