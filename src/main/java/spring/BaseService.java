/*
 * Generic service that passes save, find and delete calls straight to BaseRepository<T, ID>. For
 * the list search it turns the remaining request parameters into SimpleCriteria, wraps them in a
 * GenericSpecification for the entity class, and runs a paged findAll. The entity class is
 * resolved once, lazily, from the subclass's generic declaration.
 */
package spring;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Optional;

import nx.multicriteria.MulticriteriaUtils;
import nx.multicriteria.SimpleCriteria;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;

import spring.nx.NxService;

@Deprecated
@Service
public class BaseService<T, ID> implements NxService<T, ID> {

    @Autowired
    private BaseRepository<T, ID> baseRepository;

    private Class<T> entityClass;

    public Class<T> getEntityClass() {
        // Cached after the first call. It works only when the runtime class is a subclass with a
        // concrete first type argument, because a bare BaseService has Object as its superclass
        // and the cast fails.
        if (entityClass == null) {
            entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return entityClass;
    }

    public T save(T entity) {
        return baseRepository.save(entity);
    }

    /**
     * Find by id implementation
     */
    public Optional<T> findById(ID id) {
        return baseRepository.findById(id);
    }

    /**
     * Find all with pagination
     */
    public Page<T> findAllPageable(Pageable pageable, MultiValueMap<String, Object> params) {
        // These keys are removed so that paging values do not become filters. This changes the
        // caller's map, so the controller's params lose them too.
        params.remove("size");
        params.remove("page");

        List<SimpleCriteria> criteriaList = MulticriteriaUtils.buildSearchCriteria(params);
        // Each SimpleCriteria becomes one predicate, and GenericSpecification joins them all with
        // AND.
        GenericSpecification<T> specification = new GenericSpecification<>(getEntityClass(), criteriaList);

        return baseRepository.findAll(specification, pageable);
    }

    public void deleteById(ID id) {
        baseRepository.deleteById(id);
    }


    /**
     * Delete implementation
     */
    public void delete(T entity) {
        baseRepository.delete(entity);
    }

}
