/*
 * Turns a list of SimpleCriteria into one JPA Criteria predicate, adding one or more conditions
 * per criterion and joining them all with AND. A field name may be a dotted path: every segment
 * before the last is followed from the root with get, and the last segment is the attribute that
 * is compared. Collection fields using equal or super_equal are joined and matched by id, and
 * relation fields using equal are matched on the joined entity's id. Every other case is handled
 * by a switch over the operation name. buildSubquery and resolveEntityType build an id subquery
 * through a relation found by reflection on the root's Java type.
 */
package spring;

import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Expression;
import jakarta.persistence.criteria.Join;
import jakarta.persistence.criteria.Path;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;
import jakarta.persistence.criteria.Subquery;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nx.multicriteria.SimpleCriteria;

import org.springframework.data.jpa.domain.Specification;

import util.CollectionUtils;
import util.DateUtils;
import util.FieldUtils;
import util.ModelUtils;

/**
 * Specification for searching data by criteria
 *
 * @param <T> entity
 */
public class GenericSpecification<T> implements Specification<T> {
    /**
     * Criteria taken as given; each one adds conditions to the predicate.
     */
    private List<SimpleCriteria> simpleCriteriaList;
    /**
     * Used both for the field map and for resolving the type of each path.
     */
    private Class<?> entityClass;

    public GenericSpecification(Class<?> entityClass, List<SimpleCriteria> simpleCriteriaList) {
        this.simpleCriteriaList = simpleCriteriaList;
        this.entityClass = entityClass;
    }

    @Override
    public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder criteriaBuilder) {
        List<Predicate> predicates = new ArrayList<>();
        // Keyed by the first path segment so that collection fields can be spotted before the full
        // path is resolved.
        Map<String, Field> fieldMap = ModelUtils.getFieldsMap(entityClass);

        // Processar cada critério de busca
        for (SimpleCriteria simpleCriteria : simpleCriteriaList) {
            // The split pattern is an escaped literal dot, so "category.parent.id" gives
            // ["category", "parent", "id"].
            String[] parts = simpleCriteria.getFieldName().split("\\.");
            String fieldName = parts[0];
            String operation = simpleCriteria.getOperation();
            Object value = simpleCriteria.getValue();
            String valueAsString = String.valueOf(simpleCriteria.getValue());

            Comparable comparableValue = null;
            Object o =  root;

            // levar o objeto até o penúltimo item.
            // ex.: ao buscar por category.parent.id
            // levar até a entidade category.parent
            for (int i=0; i< parts.length-1; i++) {
                 // Stops before the last segment: for "category.parent.id", o ends at
                 // root.get("category").get("parent") and attributeName is "id"; for a single
                 // segment, o stays the root.
                 o = ((Path<?>)o).get(parts[i]);
            }
            String attributeName = parts[parts.length-1];

            // The join is on the first segment, and the id of the second segment must be in
            // values, so at least two segments are needed; "tags.tag" with [1, 2] gives
            // tags.tag.id IN (1, 2). This branch runs before the blank-value skip below.
            if (FieldUtils.isCollection(fieldMap.get(fieldName)) && operation.equalsIgnoreCase("equal")) {
                List<?> values = CollectionUtils.convertToList(value);
                Join<?, ?> join = root.join(parts[0]);
                predicates.add(criteriaBuilder.in(join.get(parts[1]).get("id")).value(values));
                continue;

            } else if (FieldUtils.isCollection(fieldMap.get(fieldName)) && operation.equalsIgnoreCase("super_equal")) {
                List<?> values = CollectionUtils.convertToList(value);
                Join<?, ?> join = root.join(parts[0]);
                // Each entity is grouped by its id, and HAVING requires the number of matching
                // joined rows to equal the number of values. With [1, 2, 3], only entities linked
                // to all three ids are kept. Calling groupBy and having again replaces what was
                // set earlier on the query.
                query.groupBy(root.get("id"));
                query.having(criteriaBuilder.equal(criteriaBuilder.count(join.get("id")), values.size()));
                predicates.add(criteriaBuilder.in(join.get(parts[1]).get("id")).value(values));
                continue;
            }

            // Follows the whole path by reflection, so conversion uses the type of the last field
            // and not the runtime type of the value.
            Field field = FieldUtils.resolveField(entityClass, parts);
            Class<?> fieldType = field.getType();

            // pular valores vazios
            if (valueAsString.trim().isBlank()) continue;


            // conversão de dados
            // a través do tipo do campo que foi resolvido
            // para não ficar a mercê do tipo capturado pelo comparableValue
            if (fieldType == LocalDate.class || fieldType == LocalTime.class || fieldType == LocalDateTime.class) {
                // Date and time fields are parsed from the string form by DateUtils, so they are
                // compared as LocalDate, LocalTime or LocalDateTime.
                comparableValue = (Comparable) DateUtils.parse(String.valueOf(simpleCriteria.getValue()), fieldType);
            } else if (!(value instanceof List)) comparableValue = (Comparable) simpleCriteria.getValue();

            // join default
            // Nesse caso não estamos filtrando por campos especificos é realizado o join pelo identificador
            if (FieldUtils.isRelation(field)) {
                // This inner join is added before the operation is checked, so with other
                // operations the query still keeps the join, which drops rows that have no related
                // entity.
                Join<Object, Object> join = root.join(fieldName); //select inner join where join.id in (join.ids)

                if (operation.equalsIgnoreCase("equal")) {
                    if (value instanceof List<?>) {
                        List<?> values = (List<?>) value;
                        // Each listed value is added to the IN clause as a string.
                        CriteriaBuilder.In<Object> inClause = criteriaBuilder.in(join.get("id"));

                        for (Object val : values) {
                            inClause.value(String.valueOf(val));
                        }
                        predicates.add(inClause);
                        continue;
                    }
                    // A single value is compared with the id of the joined entity.
                    predicates.add(criteriaBuilder.equal(join.get("id"), comparableValue));
                    continue;
                }
            }

            // switch para qualquer outro filtro.
            switch (operation.toLowerCase()) {
                case "equal":
                    if (value instanceof List) {
                        List<?> values = (List<?>) value;
                        CriteriaBuilder.In<Object> inClause = criteriaBuilder.in(((Path<?>) o).get(attributeName));
                        for (Object val : values) {
                            inClause.value(String.valueOf(val));
                        }
                        predicates.add(inClause);
                    } else {
                        predicates.add(criteriaBuilder.equal(((Path<?>) o).get(attributeName), comparableValue));
                    }
                    break;

                case "like":
                    // The value is wrapped in %, so "ana" becomes "%ana%" and matches any
                    // attribute that contains it.
                    predicates.add(criteriaBuilder.like(((Path<?>) o).get(attributeName), "%" + comparableValue + "%"));
                    break;

                case "greater_than":
                    // The comparison operations all use the converted comparableValue on the
                    // attribute reached through the path.
                    predicates.add(criteriaBuilder.greaterThan(((Path<?>) o).get(attributeName), comparableValue));
                    break;

                case "greater_than_equal":
                    predicates.add(criteriaBuilder.greaterThanOrEqualTo(((Path<?>) o).get(attributeName), comparableValue));
                    break;

                case "less_than":
                    predicates.add(criteriaBuilder.lessThan(((Path<?>) o).get(attributeName), comparableValue));
                    break;

                case "less_than_equal":
                    predicates.add(criteriaBuilder.lessThanOrEqualTo(((Path<?>) o).get(attributeName), comparableValue));
                    break;

                default:
                    throw new IllegalArgumentException("Operation not supported: " + operation);
            }
        }

        // All collected predicates are joined with AND, so a row has to meet every criterion.
        return criteriaBuilder.and(predicates.toArray(new Predicate[0]));
    }

    /**
     * Selects the ids of the entity reached through the relation and walks fieldName from the
     * subquery root. If the walk ends on a Join, it requires that join's id to equal the outer
     * root's id and to be in values; otherwise it compares the end path with the first value. An
     * empty values list makes get(0) throw, and the error is wrapped like any other failure.
     */
    private Subquery<?> buildSubquery(Root<?> root, CriteriaQuery<?> query, CriteriaBuilder criteriaBuilder, String relation, String fieldName, List<Object> values) {
        try {
            // Subconsulta para relações
            Subquery<?> subquery = query.subquery(Long.class);
            Root<?> subRoot = subquery.from(resolveEntityType(root, relation));
            subquery.select(subRoot.get("id"));

            Object o = subRoot;
            String[] parts = fieldName.split("\\.");

            for (String part : parts) {
                o = ((Path<?>) o).get(part);
            }

            if (o instanceof Join<?, ?>) {
                Join<?, ?> join = (Join<?, ?>) o;
                subquery.where(
                        criteriaBuilder.and(
                                criteriaBuilder.equal(join.get("id"), root.get("id")),
                                join.get("id").in(values)
                        )
                );

            } else {
                subquery.where(criteriaBuilder.equal(((Expression<?>) o), values.get(0)));
            }

            return subquery;
        } catch (Exception e) {
            throw new RuntimeException("Error in building the subquery", e);
        }

    }

    private Class<?> resolveEntityType(Root<?> root, String relation) throws NoSuchFieldException {
        // Obtém a entidade relacionada com base no tipo de relação
        Field field = root.getJavaType().getDeclaredField(relation);

        if (field.isAnnotationPresent(OneToMany.class)) {
            // For to-many relations the target is the generic element type, so List<Tag> gives
            // Tag.
            ParameterizedType listType = (ParameterizedType) field.getGenericType();
            return (Class<?>) listType.getActualTypeArguments()[0];

        } else if (field.isAnnotationPresent(ManyToMany.class)) {
            ParameterizedType listType = (ParameterizedType) field.getGenericType();
            return (Class<?>) listType.getActualTypeArguments()[0];

        } else if (field.isAnnotationPresent(ManyToOne.class) || field.isAnnotationPresent(OneToOne.class)) {
            // For to-one relations the field's declared type is the target.
            return field.getType();
        }
        throw new IllegalArgumentException("Field " + relation + " is not a valid relationship.");
    }


}
