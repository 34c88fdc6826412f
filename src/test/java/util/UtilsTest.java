/*
 * Unit tests for helpers: MutlicriteriaConfig, criteria built from request parameters, date
 * parsing by target type, field lookup by path, form input type names, and map conversion. Owner
 * and Shop are plain nested classes for the reflective lookups.
 */
package util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.groups.Tuple.tuple;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import nx.multicriteria.MulticriteriaUtils;
import nx.multicriteria.MutlicriteriaConfig;
import nx.multicriteria.SimpleCriteria;

import org.junit.jupiter.api.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class UtilsTest {

    static class Owner {
        String name;
        LocalTime opens;
    }

    static class Shop {
        Owner owner;
        List<Owner> staff;
    }

    @Test
    void multicriteriaConfigAddsLikeFields() {
        // addLike returns the config so calls chain, keeping labels and criteria in insertion
        // order.
        MutlicriteriaConfig config = new MutlicriteriaConfig().addLike("name", "Name").addLike("owner.name", "Owner");
        assertThat(config.getLabels()).containsExactly("Name", "Owner");
        assertThat(config.getCriteriaList()).extracting(SimpleCriteria::getFieldName, SimpleCriteria::getOperation)
                .containsExactly(tuple("name", "like"),
                        tuple("owner.name", "like"));
    }

    @Test
    void searchCriteriaFromParameters() {
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("showCols", "name");
        // Keys of the form "field:operation" are split at the colon; showCols is left out, and
        // repeated keys merge into a value list.
        params.add("owner.name:like", "a");
        params.add("id:equal", "1");
        params.add("id:equal", "2");
        assertThat(MulticriteriaUtils.buildSearchCriteria(params))
                .extracting(SimpleCriteria::getFieldName, SimpleCriteria::getValue, SimpleCriteria::getOperation)
                .containsExactly(tuple("owner.name", "a", "like"),
                        tuple("id", List.of("1", "2"), "equal"));
    }

    @Test
    void datesFieldsAndParameterMaps() throws Exception {
        assertThat(DateUtils.parse("2024-02-29", LocalDate.class)).isEqualTo(LocalDate.of(2024, 2, 29));
        assertThat(DateUtils.parse("08:30:00", LocalTime.class)).isEqualTo(LocalTime.of(8, 30));
        assertThat(DateUtils.parse("2024-02-29 08:30:00", LocalDateTime.class))
                .isEqualTo(LocalDateTime.of(2024, 2, 29, 8, 30));
        // An unsupported target type yields null rather than an exception.
        assertThat(DateUtils.parse("x", String.class)).isNull();

        // Segments are followed through field types: owner leads to Owner, whose opens field is
        // returned.
        assertThat(FieldUtils.resolveField(Shop.class, new String[] { "owner", "opens" }))
                .isEqualTo(Owner.class.getDeclaredField("opens"));
        // A missing segment throws a RuntimeException.
        assertThatThrownBy(() -> FieldUtils.resolveField(Shop.class, new String[] { "owner", "age" }))
                .isInstanceOf(RuntimeException.class);
        assertThat(FieldUtils.isCollection(Shop.class.getDeclaredField("staff"))).isTrue();
        // LocalTime maps to "time"; a field of another bean class maps to "select".
        assertThat(FieldUtils.getType(Owner.class.getDeclaredField("opens"))).isEqualTo("time");
        assertThat(FieldUtils.getType(Shop.class.getDeclaredField("owner"))).isEqualTo("select");

        // Array values become lists.
        assertThat(Utility.convertToMultiValueMap(Map.of("tag", new String[] { "a", "b" })))
                .containsEntry("tag", List.of("a", "b"));
    }
}
